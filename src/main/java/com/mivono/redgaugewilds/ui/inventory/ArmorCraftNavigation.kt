/*
 * Navigates the host controller to the craft detail route for one armor piece when invoked, tagged
 * with the "armor" category and its name.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.navigation.NavHostController
import com.mivono.redgaugewilds.model.Armor
import com.mivono.redgaugewilds.ui.navigation.Route

internal class ArmorCraftNavigation(
    private val navigator: NavHostController,
    private val armor: Armor,
) : () -> Unit {
    override fun invoke(): Unit {
        navigator.navigate(Route.CraftDetail("armor", armor.name))
    }
}
