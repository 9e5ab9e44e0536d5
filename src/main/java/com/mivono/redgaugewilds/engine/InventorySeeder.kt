package com.mivono.redgaugewilds.engine

import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.data.repository.InventoryRepository
import com.mivono.redgaugewilds.model.ArmorPart
import com.mivono.redgaugewilds.model.WeaponType

/**
 * Unlocks or locks every catalog weapon, armor piece and charm in one step. Writes go through
 * [InventoryRepository], so they follow the same rules as single edits.
 */
class InventorySeeder(
    private val inventory: InventoryRepository,
    private val gameDb: GameDatabase,
) {
    /** Marks every weapon, armor piece and charm of the game database as owned. */
    suspend fun unlockAll() {
        inventory.setWeaponsUnlocked(WeaponType.entries.flatMap { gameDb.weapons(it) }.map { it.name }, true)
        inventory.setArmorsUnlocked(ArmorPart.entries.flatMap { gameDb.armors(it) }.map { it.name }, true)
        inventory.setCharmsUnlocked(gameDb.allCharms().map { it.name }, true)
    }

    /**
     * Clears every owned weapon, armor piece and charm. Decorations, transcendent marks, Artian
     * weapons and appraised charms are kept.
     */
    suspend fun lockAll() {
        inventory.lockAllWeapons()
        inventory.lockAllArmors()
        inventory.lockAllCharms()
    }
}
