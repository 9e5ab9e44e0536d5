/*
 * Click handler that navigates to the craft detail destination, using the fixed category "weapon"
 * and the bound weapon's name.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.navigation.NavHostController

import com.mivono.redgaugewilds.model.Weapon
import com.mivono.redgaugewilds.ui.navigation.Route

internal class WeaponCraftClick(
    private val navigator: NavHostController,
    private val weapon: Weapon
) : () -> Unit {

    override fun invoke() {
        navigator.navigate(Route.CraftDetail("weapon", weapon.name))
    }
}
