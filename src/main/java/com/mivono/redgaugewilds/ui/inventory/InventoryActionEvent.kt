/*
 * One event carries an AppError; the other two are data objects, so each has a single shared
 * instance.
 */
package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.AppError

/** Feedback events from inventory actions. */
sealed interface InventoryActionEvent {
    data class ShowError(val error: AppError) : InventoryActionEvent
    data object UnlockAllComplete : InventoryActionEvent
    data object LockAllComplete : InventoryActionEvent
}
