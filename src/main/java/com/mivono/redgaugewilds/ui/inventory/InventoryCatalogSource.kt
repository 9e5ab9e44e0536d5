package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.ArmorSet
import com.mivono.redgaugewilds.model.Charm
import com.mivono.redgaugewilds.model.Decoration
import com.mivono.redgaugewilds.model.Weapon
import com.mivono.redgaugewilds.model.WeaponType

/** The catalog parts the inventory search indexes; [asInventoryCatalogSource] reads them from the game database. */
interface InventoryCatalogSource {
    fun weapons(type: WeaponType): List<Weapon>
    fun armorSets(): List<ArmorSet>
    fun allCharms(): List<Charm>
    fun allDecorations(): List<Decoration>
}
