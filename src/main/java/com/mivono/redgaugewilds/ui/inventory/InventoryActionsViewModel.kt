/*
 * Runs a bulk unlock or lock of the inventory through the seeder in viewModelScope and reports how
 * it ended as a one-shot event. The event is the given completion event when the seeder call
 * returns, or ShowError built from whatever it threw. No state is kept, so each click starts a run
 * of its own.
 */
package com.mivono.redgaugewilds.ui.inventory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugewilds.engine.InventorySeeder
import com.mivono.redgaugewilds.model.AppError
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/** Unlock all / lock all of the Inventory screen, after the user confirmed, over [InventorySeeder]. */
@HiltViewModel
class InventoryActionsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val seeder: InventorySeeder,
) : ViewModel() {
    /**
     * No replay: an event emitted while the screen is not collecting is lost.
     */
    private val _events = MutableSharedFlow<InventoryActionEvent>()
    val events: SharedFlow<InventoryActionEvent> = _events.asSharedFlow()

    fun onUnlockAllClick() = run(InventoryActionEvent.UnlockAllComplete) { seeder.unlockAll() }

    fun onLockAllClick() = run(InventoryActionEvent.LockAllComplete) { seeder.lockAll() }

    private fun run(done: InventoryActionEvent, action: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                action()
                // Reached only when action returned normally; an exception skips it and goes to
                // ShowError.
                _events.emit(done)
            } catch (e: Throwable) {
                _events.emit(InventoryActionEvent.ShowError(AppError.from(context, e)))
            }
        }
    }
}
