/*
 * One-shot weapon picker events; ShowError carries an AppError to display.
 */
package com.mivono.redgaugewilds.ui.picker

import com.mivono.redgaugewilds.model.AppError

sealed interface WeaponPickerEvent {
    data class ShowError(val error: AppError) : WeaponPickerEvent
}
