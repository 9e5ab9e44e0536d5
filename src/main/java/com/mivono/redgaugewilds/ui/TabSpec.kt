/*
 * Describes one tab: its key, the route it opens, its label string resource, and an icon
 * composable that draws the selected or unselected state.
 */
package com.mivono.redgaugewilds.ui

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import com.mivono.redgaugewilds.ui.navigation.Route

internal data class TabSpec(
    val key: String,
    val route: Route,
    @param:StringRes val labelRes: Int,
    val icon: @Composable (selected: Boolean) -> Unit,
)
