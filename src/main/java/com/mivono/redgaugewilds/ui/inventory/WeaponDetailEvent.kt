/*
 * One-off weapon detail event; its only case carries an AppError to show.
 */
package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.AppError

sealed interface WeaponDetailEvent {
    data class ShowError(val error: AppError) : WeaponDetailEvent
}
