/*
 * Shows a more-options icon that opens a dropdown with a select-all entry and a deselect-all entry
 * for the items a picker currently shows. Only the open or closed flag lives here; the caller
 * supplies both actions and whether they may run.
 */
package com.mivono.redgaugewilds.ui.picker

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.MoreHoriz
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.mivono.pebble.PebbleDropdownMenu
import com.mivono.redgaugewilds.R

/**
 * The overflow menu of the equipment pickers: select or deselect every item the filters show.
 * Both entries are disabled while [enabled] is false (nothing visible).
 */
@Composable
fun PickerSelectionOverflowMenu(
    enabled: Boolean,
    onSelectAll: () -> Unit,
    onDeselectAll: () -> Unit,
) {
    // remember keeps the open flag across recompositions, and it starts closed again if the menu
    // leaves the composition.
    var expanded by remember { mutableStateOf(false) }
    Box {
        // Tapping the icon only opens the menu; the selection changes only from its entries.
        IconButton(onClick = { expanded = true }) {
            Icon(Icons.Outlined.MoreHoriz, contentDescription = stringResource(R.string.action_more_options))
        }
        // A dismiss request closes the menu without running either action.
        PebbleDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Each entry first clears the open flag and then calls its action, so the menu is
            // already closing when the selection changes.
            DropdownMenuItem(
                text = { Text(stringResource(R.string.action_select_all)) },
                onClick = { expanded = false; onSelectAll() },
                enabled = enabled,
            )
            DropdownMenuItem(
                text = { Text(stringResource(R.string.action_deselect_all)) },
                onClick = { expanded = false; onDeselectAll() },
                enabled = enabled,
            )
        }
    }
}
