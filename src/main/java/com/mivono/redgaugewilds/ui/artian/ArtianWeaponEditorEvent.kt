/*
 * One-off outcomes the Artian editor reports: a finished save, or an error to show.
 */
package com.mivono.redgaugewilds.ui.artian

import com.mivono.redgaugewilds.model.AppError

sealed interface ArtianWeaponEditorEvent {
    data object SaveSucceeded : ArtianWeaponEditorEvent
    data class ShowError(val error: AppError) : ArtianWeaponEditorEvent
}
