/*
 * Events the charm list screen gets once: an error to show, or opening charm creation.
 */
package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.AppError

sealed interface AppraisedCharmListEvent {
    data class ShowError(val error: AppError) : AppraisedCharmListEvent

    data object NavigateToCreate : AppraisedCharmListEvent
}
