/*
 * Shows a three-dot icon button that opens a dropdown listing inventory actions, each with its
 * label, icon and enabled flag. The open state is one remembered boolean: the button sets it, and
 * dismissal or any item click clears it.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import com.mivono.pebble.PebbleDropdownMenu

/**
 * Adds one menu item per action, in list order; an empty list adds no items.
 */
@Composable
fun InventoryActionMenu(
    actions: List<InventoryMenuAction>,
) {
    // Remembered so the menu stays open or closed across recompositions; it starts closed.
    var expanded by remember { mutableStateOf(false) }
    Box(contentAlignment = Alignment.TopStart) {
        IconButton(onClick = { expanded = true }) {
            Icon(
                imageVector = Icons.Default.MoreVert,
                contentDescription = "Inventory actions",
            )
        }
        PebbleDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
        ) {
            for (action in actions) {
                // Clearing expanded before calling onClick closes the menu whatever the action
                // does; a disabled item does not fire its click.
                DropdownMenuItem(
                    text = { Text(action.label) },
                    onClick = {
                        expanded = false
                        action.onClick()
                    },
                    leadingIcon = { Icon(action.icon, contentDescription = null) },
                    enabled = action.enabled,
                )
            }
        }
    }
}
