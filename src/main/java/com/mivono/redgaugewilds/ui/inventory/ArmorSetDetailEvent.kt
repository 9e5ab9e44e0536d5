package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.AppError

/** One-off events of the armor set detail: an error to show. */
sealed interface ArmorSetDetailEvent {
    data class ShowError(val error: AppError) : ArmorSetDetailEvent
}
