/*
 * Shows the error message in a snackbar for ShowError events and ignores both completion events.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.flow.FlowCollector

internal class BackupEventCollector(
  private val snackbarState: SnackbarHostState,
) : FlowCollector<BackupEvent> {
  override suspend fun emit(value: BackupEvent) {
    when (value) {
      is BackupEvent.ExportComplete -> Unit
      is BackupEvent.ImportComplete -> Unit
      is BackupEvent.ShowError -> {
        // showSnackbar suspends until the snackbar is dismissed, so this emit does not return
        // until then.
        snackbarState.showSnackbar(value.error.message)
      }
    }
  }
}
