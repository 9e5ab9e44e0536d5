/*
 * Click handler that passes the bound armor's name to the unlock-toggle callback on each
 * invocation.
 */
package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.Armor

internal class ArmorUnlockClick(
    private val onArmorUnlockToggle: (String) -> Unit,
    private val armor: Armor
) : () -> Unit {

    override fun invoke() {
        onArmorUnlockToggle(armor.name)
    }
}
