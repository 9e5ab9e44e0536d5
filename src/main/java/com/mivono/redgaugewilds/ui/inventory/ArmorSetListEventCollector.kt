/*
 * Shows each collected armor set list event as a snackbar; since showing suspends until the
 * snackbar closes, later events wait their turn.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 护甲套装列表的事件收集器：消费 [ArmorSetListEvent] 一次性事件并
 * 通过 [SnackbarHostState] 显示。
 */
internal class ArmorSetListEventCollector(
    private val snackbarHostState: SnackbarHostState,
) : FlowCollector<ArmorSetListEvent> {
    /**
     * The `when` covers ShowError only, so it needs no else branch.
     */
    override suspend fun emit(value: ArmorSetListEvent) {
        when (value) {
            is ArmorSetListEvent.ShowError -> {
                // 以 snackbar 显示事件所携带 AppError 的消息
                snackbarHostState.showSnackbar(value.error.message)
            }
        }
    }
}
