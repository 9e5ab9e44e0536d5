/*
 * Holds one inventory menu entry: its label, icon, click callback and enabled flag, which defaults
 * to true.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.compose.ui.graphics.vector.ImageVector

data class InventoryMenuAction(
    val label: String,
    val onClick: () -> Unit,
    val icon: ImageVector,
    val enabled: Boolean = true,
)
