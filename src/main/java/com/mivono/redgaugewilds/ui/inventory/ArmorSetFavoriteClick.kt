/*
 * Click handler that passes the bound armor set's name to the favorite-toggle callback on each
 * invocation.
 */
package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.ArmorSet

internal class ArmorSetFavoriteClick(
    private val onArmorSetFavoriteToggle: (String) -> Unit,
    private val armorSet: ArmorSet
) : () -> Unit {

    override fun invoke() {
        onArmorSetFavoriteToggle(armorSet.name)
    }
}
