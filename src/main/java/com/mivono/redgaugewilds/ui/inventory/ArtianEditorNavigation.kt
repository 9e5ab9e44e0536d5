/*
 * Navigates the host controller to the Artian weapon editor route for the captured weapon when
 * invoked.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.navigation.NavHostController
import com.mivono.redgaugewilds.model.ArtianWeapon
import com.mivono.redgaugewilds.ui.navigation.Route

internal class ArtianEditorNavigation(
    private val navigator: NavHostController,
    private val artian: ArtianWeapon,
) : () -> Unit {
    override fun invoke(): Unit {
        // The route takes the weapon's UUID in its string form.
        navigator.navigate(Route.ArtianWeaponEditor(artian.id.toString()))
    }
}
