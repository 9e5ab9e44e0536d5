package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.AppError

/**
 * One-shot events emitted by the appraised-charm editor.
 */
sealed interface AppraisedCharmEditorEvent {
    /**
     * Carries no data; the collector responds by leaving the editor screen.
     */
    data object SaveSucceeded : AppraisedCharmEditorEvent
    data class ShowError(val error: AppError) : AppraisedCharmEditorEvent
}
