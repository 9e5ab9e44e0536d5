package com.mivono.redgaugewilds.ui.inventory

import androidx.navigation.NavHostController
import com.mivono.redgaugewilds.model.ArtianWeapon
import com.mivono.redgaugewilds.ui.navigation.Route

/**
 * Opens the Artian weapon's detail; the route carries its UUID as a string.
 */
internal class ArtianNavigateAction(
    private val navigator: NavHostController,
    private val artian: ArtianWeapon,
) : () -> Unit {
    override fun invoke(): Unit {
        navigator.navigate(Route.ArtianWeaponDetail(artian.id.toString()))
    }
}
