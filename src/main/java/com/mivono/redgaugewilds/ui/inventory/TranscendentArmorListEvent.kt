/*
 * Sealed set of TranscendentArmorListEvent types, whose only case wraps an AppError.
 */
package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.AppError

sealed interface TranscendentArmorListEvent {
  data class ShowError(val error: AppError) : TranscendentArmorListEvent
}
