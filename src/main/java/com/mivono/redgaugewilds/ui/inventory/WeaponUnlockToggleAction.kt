/*
 * Invoked as a no-argument handler, it passes the captured weapon's name to the unlock-toggle
 * callback.
 */
package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.Weapon

internal class WeaponUnlockToggleAction(
    private val onWeaponUnlockToggle: (String) -> Unit,
    private val weapon: Weapon,
) : () -> Unit {
    override fun invoke(): Unit {
        onWeaponUnlockToggle(weapon.name)
    }
}
