/*
 * The closed set of backup outcomes: an error carrying an AppError, or a completed import or
 * export.
 */
package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.AppError

sealed interface BackupEvent {
    data class ShowError(val error: AppError) : BackupEvent
    data object ImportComplete : BackupEvent
    data object ExportComplete : BackupEvent
}
