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

    /** The screen tells the user that a charm holds one weapon slot at most. */
    data object ShowWeaponSlotSingleAlert : AppraisedCharmEditorEvent

    /** The screen tells the user that all of the charm's shared slots are taken. */
    data object ShowSlotsFullAlert : AppraisedCharmEditorEvent

    /** The screen tells the user that an equipment slot must be above the weapon slot's level. */
    data object ShowEquipmentSlotLevelAlert : AppraisedCharmEditorEvent
}
