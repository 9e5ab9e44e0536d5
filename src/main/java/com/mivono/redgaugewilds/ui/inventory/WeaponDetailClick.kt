/*
 * Click handler that navigates to the weapon detail destination for the bound weapon, named by its
 * name, through the given NavHostController.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.navigation.NavHostController

import com.mivono.redgaugewilds.model.Weapon
import com.mivono.redgaugewilds.ui.navigation.Route

internal class WeaponDetailClick(
    private val navigator: NavHostController,
    private val weapon: Weapon
) : () -> Unit {

    override fun invoke() {
        navigator.navigate(Route.WeaponDetail(weapon.name))
    }
}
