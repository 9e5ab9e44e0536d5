/*
 * Click handler that navigates to the armor set detail destination, naming the set by its name,
 * through the given NavHostController.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.navigation.NavHostController

import com.mivono.redgaugewilds.model.ArmorSet
import com.mivono.redgaugewilds.ui.navigation.Route

internal class ArmorSetDetailClick(
    private val navigator: NavHostController,
    private val armorSet: ArmorSet
) : () -> Unit {

    override fun invoke() {
        navigator.navigate(Route.ArmorSetDetail(armorSet.name))
    }
}
