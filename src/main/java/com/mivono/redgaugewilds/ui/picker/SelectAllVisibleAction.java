/*
 * Wraps the visible weapon list, the shared selection map and the selection-change callback as a
 * Kotlin Function0, so the select-all step can be handed on as a () -> Unit value. Each call to
 * invoke forwards those three stored values to WeaponPickerKt.selectAllVisible.
 */
package com.mivono.redgaugewilds.ui.picker;

import androidx.compose.runtime.snapshots.SnapshotStateMap;

import com.mivono.redgaugewilds.model.WeaponItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Callable reference to WeaponPicker's selectAllVisible helper.
public final class SelectAllVisibleAction implements Function0<Unit> {
    private final List<WeaponItem> visible;
    private final SnapshotStateMap<String, Boolean> selected;
    private final Function1<List<String>, Unit> onSelectionChange;

    public SelectAllVisibleAction(List<WeaponItem> visible, SnapshotStateMap<String, Boolean> selected,
            Function1<List<String>, Unit> onSelectionChange) {
        this.visible = visible;
        this.selected = selected;
        this.onSelectionChange = onSelectionChange;
    }

    @Override
    public Unit invoke() {
        // The result is Unit.INSTANCE, the value a Java implementation of Function0<Unit> returns
        // to Kotlin callers.
        WeaponPickerKt.selectAllVisible(visible, selected, onSelectionChange);
        return Unit.INSTANCE;
    }
}
