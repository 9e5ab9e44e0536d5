/*
 * Click handler that passes the bound armor set's name to the unlocked-toggle callback on each
 * invocation.
 */
package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.ArmorSet

internal class ArmorSetUnlockClick(
    private val onArmorSetUnlockedToggle: (String) -> Unit,
    private val armorSet: ArmorSet
) : () -> Unit {

    override fun invoke() {
        onArmorSetUnlockedToggle(armorSet.name)
    }
}
