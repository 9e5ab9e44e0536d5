/*
 * Events the import share flow sends to its screen; only NameTaken and ShowError carry data.
 */
package com.mivono.redgaugewilds.ui.share

import com.mivono.redgaugewilds.model.AppError

internal sealed interface ImportShareEvent {
    data object Saved : ImportShareEvent

    data object BuildSaved : ImportShareEvent

    data class NameTaken(val name: String) : ImportShareEvent

    data object Dismissed : ImportShareEvent

    data class ShowError(val error: AppError) : ImportShareEvent
}
