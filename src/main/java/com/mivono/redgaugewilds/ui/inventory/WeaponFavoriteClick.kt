/*
 * Click handler that passes the bound weapon's name to the favorite-toggle callback on each
 * invocation.
 */
package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.Weapon

internal class WeaponFavoriteClick(
    private val onWeaponFavoriteToggle: (String) -> Unit,
    private val weapon: Weapon
) : () -> Unit {

    override fun invoke() {
        onWeaponFavoriteToggle(weapon.name)
    }
}
