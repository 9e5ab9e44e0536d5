package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.AppError

/** One-off events of the charm list: an error to show. */
sealed interface CharmListEvent {
    data class ShowError(val error: AppError) : CharmListEvent
}
