/*
 * Bridges stored inventory data to game models looked up in GameDatabase. The stored data is
 * names, decoration counts, and saved Artian weapon and appraised charm rows. Each observe method
 * turns a DAO flow into a set or a name-to-count map. observeInventory combines those with the
 * Artian and appraised charm flows into one Inventory, and resolves every name again whenever any
 * source changes. Write methods go straight to InventoryDao: the boolean picks an insert or a
 * delete call, and the batch variants remove duplicate names and skip empty input before calling
 * the DAO.
 */
package com.mivono.redgaugewilds.data.repository

import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.data.local.dao.AppraisedCharmDao
import com.mivono.redgaugewilds.data.local.dao.ArtianWeaponDao
import com.mivono.redgaugewilds.data.local.dao.InventoryDao
import com.mivono.redgaugewilds.data.local.entity.AppraisedCharmWithChildren
import com.mivono.redgaugewilds.data.local.entity.ArtianWeaponEntity
import com.mivono.redgaugewilds.data.local.entity.DecorationInventoryEntity
import com.mivono.redgaugewilds.data.local.entity.TranscendentArmorEntity
import com.mivono.redgaugewilds.data.local.entity.UnlockedArmorEntity
import com.mivono.redgaugewilds.data.local.entity.UnlockedCharmEntity
import com.mivono.redgaugewilds.data.local.entity.UnlockedWeaponEntity
import com.mivono.redgaugewilds.engine.resolveArtianWeapon
import com.mivono.redgaugewilds.model.DecorationInventoryItem
import com.mivono.redgaugewilds.model.Inventory
import com.mivono.redgaugewilds.model.TranscendentArmor
import com.mivono.redgaugewilds.model.WeaponItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/** [InventoryRepository] 实现：储存的是名称，这里再解析为 [GameDatabase] 中的模型。 */
class InventoryRepositoryImpl(
    private val inventoryDao: InventoryDao,
    private val artianWeaponDao: ArtianWeaponDao,
    private val appraisedCharmDao: AppraisedCharmDao,
    private val gameDb: GameDatabase
) : InventoryRepository {

    /**
     * Turning the list into a Set collapses repeated names, so callers get plain membership; the
     * three name flows below do the same.
     */
    override fun observeUnlockedArmorNames(): Flow<Set<String>> =
        inventoryDao.observeUnlockedArmorNames().map { it.toSet() }

    override fun observeUnlockedWeaponNames(): Flow<Set<String>> =
        inventoryDao.observeUnlockedWeaponNames().map { it.toSet() }

    override fun observeUnlockedCharmNames(): Flow<Set<String>> =
        inventoryDao.observeUnlockedCharmNames().map { it.toSet() }

    override fun observeTranscendentArmorNames(): Flow<Set<String>> =
        inventoryDao.observeTranscendentArmorNames().map { it.toSet() }

    /**
     * associate keeps the last entry for a repeated name, and counts pass through unchanged,
     * including zero, which observeInventory filters out later.
     */
    override fun observeDecorationCounts(): Flow<Map<String, Int>> =
        inventoryDao.observeDecorationCounts().map { it.associate { e -> e.decorationName to e.count } }

    override fun observeInventory(): Flow<Inventory> {
        // combine emits nothing until all seven sources have emitted once, then rebuilds on any
        // emission; the lambda receives the latest values as an array in argument order, so the
        // indexes below must match this order.
        return combine(
            observeUnlockedWeaponNames(),
            observeUnlockedArmorNames(),
            observeUnlockedCharmNames(),
            observeDecorationCounts(),
            observeTranscendentArmorNames(),
            artianWeaponDao.observeAll(),
            appraisedCharmDao.observeAll()
        ) { values ->
            @Suppress("UNCHECKED_CAST")
            val weaponNames = values[0] as Set<String>
            val armorNames = values[1] as Set<String>
            val charmNames = values[2] as Set<String>
            val decorationCounts = values[3] as Map<String, Int>
            val transcendentArmorNames = values[4] as Set<String>
            val artianWeapons = values[5] as List<ArtianWeaponEntity>
            val appraisedCharms = values[6] as List<AppraisedCharmWithChildren>
            // A stored name that gameDb.weapon cannot resolve is left out without error, e.g.
            // three stored names with one unknown give two Base items.
            val baseWeaponItems: List<WeaponItem.Base> =
                weaponNames.mapNotNull { gameDb.weapon(it)?.let { data -> WeaponItem.Base(data) } }
            // A saved Artian row is kept only if both toModel and resolveArtianWeapon return
            // non-null; a null from either step drops it from the Inventory, not from storage.
            val artianWeaponItems: List<WeaponItem.Artian> = artianWeapons.mapNotNull { entity ->
                entity.toModel(gameDb)?.let { saved ->
                    resolveArtianWeapon(saved, gameDb)?.let { WeaponItem.Artian(saved, it) }
                }
            }
            // Base weapons come before Artian ones. A decoration needs a positive count and a
            // known name, so a stored count of 0 contributes nothing. Transcendent names are
            // resolved as armor and dropped if gameDb.armor does not know them.
            Inventory(
                weapons = baseWeaponItems + artianWeaponItems,
                armors = armorNames.mapNotNull { gameDb.armor(it) },
                decorations = decorationCounts.mapNotNull { (name, count) ->
                    if (count > 0) gameDb.decoration(name)?.let { DecorationInventoryItem(it, count) } else null
                },
                charms = charmNames.mapNotNull { gameDb.charm(it) },
                transcendentArmors = transcendentArmorNames.mapNotNull { name ->
                    gameDb.armor(name)?.let { TranscendentArmor(it) }
                },
                appraisedCharms = appraisedCharms.mapNotNull { it.toModel(gameDb) }
            )
        }
    }

    /**
     * Unlocking inserts an entity row and locking deletes by name; how a repeated unlock or a
     * missing name behaves is up to the DAO.
     */
    override suspend fun setArmorUnlocked(name: String, unlocked: Boolean) {
        if (unlocked) inventoryDao.unlockArmor(UnlockedArmorEntity(name)) else inventoryDao.lockArmor(name)
    }

    override suspend fun setWeaponUnlocked(name: String, unlocked: Boolean) {
        if (unlocked) inventoryDao.unlockWeapon(UnlockedWeaponEntity(name)) else inventoryDao.lockWeapon(name)
    }

    override suspend fun setCharmUnlocked(name: String, unlocked: Boolean) {
        if (unlocked) inventoryDao.unlockCharm(UnlockedCharmEntity(name)) else inventoryDao.lockCharm(name)
    }

    /**
     * A count of zero or below clears the row instead of storing it, e.g. 0 or -2 removes the
     * decoration, while 3 stores DecorationInventoryEntity(name, 3).
     */
    override suspend fun setDecorationCount(name: String, count: Int) {
        if (count <= 0) inventoryDao.clearDecorationCount(name) else inventoryDao.setDecorationCount(DecorationInventoryEntity(name, count))
    }

    override suspend fun setDecorationCounts(names: Collection<String>, count: Int) {
        // distinct keeps the first occurrence of each name, so ["A", "A", "B"] becomes ["A", "B"]
        // and each name gets one entity.
        val distinctNames = names.distinct()
        // Empty input returns before any DAO call.
        if (distinctNames.isEmpty()) return
        if (count <= 0) {
            inventoryDao.clearDecorationCounts(distinctNames)
        } else {
            inventoryDao.setDecorationCounts(distinctNames.map { DecorationInventoryEntity(it, count) })
        }
    }

    override suspend fun setTranscendent(name: String, transcendent: Boolean) {
        if (transcendent) {
            inventoryDao.markTranscendent(TranscendentArmorEntity(name))
        } else {
            inventoryDao.unmarkTranscendent(name)
        }
    }

    /**
     * Uses the same duplicate removal and empty-input guard as setDecorationCounts; true inserts
     * one UnlockedArmorEntity per name and false deletes by the name list. The weapon, charm and
     * transcendent batch methods follow this pattern.
     */
    override suspend fun setArmorsUnlocked(names: Collection<String>, unlocked: Boolean) {
        val distinctNames = names.distinct()
        if (distinctNames.isEmpty()) return
        if (unlocked) {
            inventoryDao.unlockArmors(distinctNames.map(::UnlockedArmorEntity))
        } else {
            inventoryDao.lockArmors(distinctNames)
        }
    }

    override suspend fun setWeaponsUnlocked(names: Collection<String>, unlocked: Boolean) {
        val distinctNames = names.distinct()
        if (distinctNames.isEmpty()) return
        if (unlocked) {
            inventoryDao.unlockWeapons(distinctNames.map(::UnlockedWeaponEntity))
        } else {
            inventoryDao.lockWeapons(distinctNames)
        }
    }

    override suspend fun setCharmsUnlocked(names: Collection<String>, unlocked: Boolean) {
        val distinctNames = names.distinct()
        if (distinctNames.isEmpty()) return
        if (unlocked) {
            inventoryDao.unlockCharms(distinctNames.map(::UnlockedCharmEntity))
        } else {
            inventoryDao.lockCharms(distinctNames)
        }
    }

    override suspend fun setTranscendents(names: Collection<String>, transcendent: Boolean) {
        val distinctNames = names.distinct()
        if (distinctNames.isEmpty()) return
        if (transcendent) {
            inventoryDao.markTranscendents(distinctNames.map(::TranscendentArmorEntity))
        } else {
            inventoryDao.unmarkTranscendents(distinctNames)
        }
    }

    /**
     * Only the named category is passed to the DAO; decorations and transcendent marks have no
     * bulk reset here.
     */
    override suspend fun lockAllArmors() {
        inventoryDao.lockAllArmors()
    }

    override suspend fun lockAllWeapons() {
        inventoryDao.lockAllWeapons()
    }

    override suspend fun lockAllCharms() {
        inventoryDao.lockAllCharms()
    }
}
