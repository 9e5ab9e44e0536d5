/*
 * Sealed set of charm picker events; its only case carries an AppError.
 */
package com.mivono.redgaugewilds.ui.picker

import com.mivono.redgaugewilds.model.AppError

sealed interface CharmPickerEvent {
    data class ShowError(val error: AppError) : CharmPickerEvent
}
