/*
 * One-off build detail events: an error to show, or that the build was deleted.
 */
package com.mivono.redgaugewilds.ui.build

import com.mivono.redgaugewilds.model.AppError

sealed interface BuildDetailEvent {
    data class ShowError(val error: AppError) : BuildDetailEvent
    data object Deleted : BuildDetailEvent
}
