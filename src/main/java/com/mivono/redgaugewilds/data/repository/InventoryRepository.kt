package com.mivono.redgaugewilds.data.repository

import com.mivono.redgaugewilds.model.Inventory
import kotlinx.coroutines.flow.Flow

/**
 * What the user owns: unlocked equipment, decoration counts and transcendent armor, by name.
 */
interface InventoryRepository {
    fun observeUnlockedArmorNames(): Flow<Set<String>>
    fun observeUnlockedWeaponNames(): Flow<Set<String>>
    fun observeUnlockedCharmNames(): Flow<Set<String>>
    fun observeTranscendentArmorNames(): Flow<Set<String>>
    fun observeDecorationCounts(): Flow<Map<String, Int>>

    /** Everything owned, resolved against the game database. */
    fun observeInventory(): Flow<Inventory>

    suspend fun setArmorUnlocked(name: String, unlocked: Boolean)
    suspend fun setWeaponUnlocked(name: String, unlocked: Boolean)
    suspend fun setCharmUnlocked(name: String, unlocked: Boolean)

    /** A count of zero or less removes the decoration. */
    suspend fun setDecorationCount(name: String, count: Int)
    suspend fun setDecorationCounts(names: Collection<String>, count: Int)
    suspend fun setTranscendent(name: String, transcendent: Boolean)

    suspend fun setArmorsUnlocked(names: Collection<String>, unlocked: Boolean)
    suspend fun setWeaponsUnlocked(names: Collection<String>, unlocked: Boolean)
    suspend fun setCharmsUnlocked(names: Collection<String>, unlocked: Boolean)
    suspend fun setTranscendents(names: Collection<String>, transcendent: Boolean)

    suspend fun lockAllArmors()
    suspend fun lockAllWeapons()
    suspend fun lockAllCharms()
}
