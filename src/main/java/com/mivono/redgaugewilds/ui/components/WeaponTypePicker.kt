/*
 * Draws a picker over every WeaponType entry, showing the current choice and each option as an
 * icon beside a name. A single nameOf lambda supplies the value text, the option labels and both
 * leading slots, so all four always show the same name for a type.
 */
package com.mivono.redgaugewilds.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mivono.pebble.Picker
import com.mivono.redgaugewilds.model.WeaponType

/**
 * A row that picks one of the weapon types, each shown with its icon. Names come from
 * [typeDisplayNames], falling back to the raw value.
 */
@Composable
fun WeaponTypePicker(
    label: String,
    selected: WeaponType,
    typeDisplayNames: Map<WeaponType, String>,
    onSelected: (WeaponType) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A type missing from the map falls back to its rawValue, so the empty map that
    // EFAConfigEditorUiState starts with still yields a name for each type.
    val nameOf = { type: WeaponType -> typeDisplayNames[type] ?: type.rawValue }
    // The options follow the enum's declaration order.
    Picker(
        title = label,
        value = nameOf(selected),
        options = WeaponType.entries,
        optionLabel = nameOf,
        onSelected = onSelected,
        modifier = modifier,
        leading = { WeaponTypeLabel(selected, nameOf(selected), MaterialTheme.colorScheme.primary) },
        optionLeading = { type -> WeaponTypeLabel(type, nameOf(type), MaterialTheme.colorScheme.onSurface) },
    )
}

/**
 * Shared by the selected value, which is tinted primary, and by each option row, which is tinted
 * onSurface. The colour is the only thing that differs between the two uses.
 */
@Composable
private fun WeaponTypeLabel(type: WeaponType, name: String, color: androidx.compose.ui.graphics.Color) {
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
        WeaponTypeIcon(type = type, size = 20.dp)
        Text(name, color = color)
    }
}
