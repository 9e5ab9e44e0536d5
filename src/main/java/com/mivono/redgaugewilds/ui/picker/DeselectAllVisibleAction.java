/*
 * Bundles the visible weapon list, the shared selection map and the selection-change callback into
 * a no-argument Kotlin function object, so the deselect-all step fits wherever a () -> Unit is
 * expected. Each invoke passes the three stored values unchanged to
 * WeaponPickerKt.deselectAllVisible.
 */
package com.mivono.redgaugewilds.ui.picker;

import androidx.compose.runtime.snapshots.SnapshotStateMap;

import com.mivono.redgaugewilds.model.WeaponItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Callable reference to WeaponPicker's deselectAllVisible helper.
public final class DeselectAllVisibleAction implements Function0<Unit> {
    /**
     * These fields keep the references given to the constructor, so invoke sees any later changes
     * to the list or map.
     */
    private final List<WeaponItem> visible;
    private final SnapshotStateMap<String, Boolean> selected;
    private final Function1<List<String>, Unit> onSelectionChange;

    public DeselectAllVisibleAction(List<WeaponItem> visible, SnapshotStateMap<String, Boolean> selected,
            Function1<List<String>, Unit> onSelectionChange) {
        this.visible = visible;
        this.selected = selected;
        this.onSelectionChange = onSelectionChange;
    }

    @Override
    public Unit invoke() {
        WeaponPickerKt.deselectAllVisible(visible, selected, onSelectionChange);
        return Unit.INSTANCE;
    }
}
