package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.AppError

/** One-off events of the armor set list: an error to show. */
sealed interface ArmorSetListEvent {
    data class ShowError(val error: AppError) : ArmorSetListEvent
}
