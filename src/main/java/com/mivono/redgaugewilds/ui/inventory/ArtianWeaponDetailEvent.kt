/*
 * One-time events for the Artian weapon detail screen, currently only errors.
 */
package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.AppError

/** Artian 武器详情页的一次性事件。 */
sealed interface ArtianWeaponDetailEvent {
    data class ShowError(val error: AppError) : ArtianWeaponDetailEvent
}
