/*
 * Declares decoration list events; ShowError carries an AppError for display.
 */
package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.AppError

sealed interface DecorationListEvent {
	data class ShowError(val error: AppError) : DecorationListEvent
}
