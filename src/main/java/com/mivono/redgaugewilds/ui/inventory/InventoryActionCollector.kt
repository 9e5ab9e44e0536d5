/*
 * Reacts to InventoryActionEvent values by showing the error message in a snackbar for ShowError,
 * while UnlockAllComplete and LockAllComplete do nothing.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.flow.FlowCollector

internal class InventoryActionCollector(
  private val snackbarState: SnackbarHostState,
) : FlowCollector<InventoryActionEvent> {
  override suspend fun emit(value: InventoryActionEvent) {
    when (value) {
      is InventoryActionEvent.UnlockAllComplete -> Unit
      is InventoryActionEvent.LockAllComplete -> Unit
      is InventoryActionEvent.ShowError -> {
        // This emit suspends until the snackbar goes away.
        snackbarState.showSnackbar(value.error.message)
      }
    }
  }
}
