/*
 * Defines the closed set of events the Artian weapon list can emit: open an editor, start
 * creation, or report an error.
 */
package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.AppError
import java.util.UUID

sealed interface ArtianWeaponListEvent {
    data class NavigateToEdit(val id: UUID) : ArtianWeaponListEvent
    data object NavigateToCreate : ArtianWeaponListEvent
    data class ShowError(val error: AppError) : ArtianWeaponListEvent
}
