package com.mivono.redgaugewilds.ui.search

import com.mivono.redgaugewilds.model.CharmItem
import com.mivono.redgaugewilds.model.ExclusionTarget
import com.mivono.redgaugewilds.model.Loadout
import com.mivono.redgaugewilds.model.WeaponItem
import java.util.UUID

/**
 * Tracks all user-excluded items across all categories.
 * Uses targeted sets per category for precise, item-level filtering.
 */
data class ExclusionState(
    val excludedWeaponNames: Set<String> = emptySet(),
    val excludedArtianWeaponIds: Set<UUID> = emptySet(),
    val excludedArmorNames: Set<String> = emptySet(),
    val excludedCharmNames: Set<String> = emptySet(),
    val excludedAppraisedCharmIds: Set<UUID> = emptySet()
) {
    /**
     * Weapons, armor and base charms match by name, so one entry covers every item sharing it;
     * Artian weapons and appraised charms match per instance by UUID.
     */
    fun isExcluded(target: ExclusionTarget): Boolean = when (target) {
        is ExclusionTarget.Weapon -> target.name in excludedWeaponNames
        is ExclusionTarget.ArtianWeapon -> target.id in excludedArtianWeaponIds
        is ExclusionTarget.Armor -> target.armorName in excludedArmorNames
        is ExclusionTarget.Charm -> target.name in excludedCharmNames
        is ExclusionTarget.AppraisedCharm -> target.id in excludedAppraisedCharmIds
    }

    /**
     * Checks if a loadout contains any excluded item.
     */
    fun contains(loadout: Loadout): Boolean {
        // A weapon or charm match returns true at once, and armor is checked only if neither
        // matched. An Artian slot with a null artianWeapon never counts as excluded.
        when (val w = loadout.weapon) {
            is WeaponItem.Base -> if (w.weapon.name in excludedWeaponNames) return true
            is WeaponItem.Artian -> if (w.artianWeapon?.id?.let { it in excludedArtianWeaponIds } == true) return true
            null -> { /* no weapon slot; nothing to exclude */ }
        }
        when (val c = loadout.charm) {
            is CharmItem.Base -> if (c.charm.name in excludedCharmNames) return true
            is CharmItem.Appraised -> if (c.appraisedCharm.id in excludedAppraisedCharmIds) return true
            null -> { /* no charm slot; nothing to exclude */ }
        }

        return loadout.armorPieces.any { it.armor.name in excludedArmorNames }
    }
}
