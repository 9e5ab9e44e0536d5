/*
 * Wraps a deselect-all step as a no-argument function object. It fixes the visible list, selection
 * map, UI state and callback when built, so a new instance is needed whenever these change.
 */
package com.mivono.redgaugewilds.ui.picker

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.mivono.redgaugewilds.model.Armor

/** Deselects every armor piece currently visible. */
internal class ArmorDeselectAllVisibleAction(
    private val visible: List<Armor>,
    private val selected: SnapshotStateMap<String, Boolean>,
    private val uiState: ArmorPickerUiState,
    private val onSelectionChange: (Set<String>) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Hands the captured values on unchanged at each call.
        deselectAllVisible(visible, selected, uiState, onSelectionChange)
    }
}
