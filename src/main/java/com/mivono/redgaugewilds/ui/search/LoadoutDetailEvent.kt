/*
 * Sealed set of three loadout detail events: build saved, review requested, or an error carrying
 * an AppError.
 */
package com.mivono.redgaugewilds.ui.search

import com.mivono.redgaugewilds.model.AppError

sealed interface LoadoutDetailEvent {
    data object BuildSaved : LoadoutDetailEvent
    data object RequestReview : LoadoutDetailEvent
    data class ShowError(val error: AppError) : LoadoutDetailEvent
}
