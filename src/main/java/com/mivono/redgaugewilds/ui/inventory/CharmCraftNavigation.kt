/*
 * Navigates the host controller to the craft detail route for one charm when invoked, tagged with
 * the "charm" category and its name.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.navigation.NavHostController
import com.mivono.redgaugewilds.model.Charm
import com.mivono.redgaugewilds.ui.navigation.Route

internal class CharmCraftNavigation(
    private val navigator: NavHostController,
    private val charm: Charm,
) : () -> Unit {
    override fun invoke(): Unit {
        navigator.navigate(Route.CraftDetail("charm", charm.name))
    }
}
