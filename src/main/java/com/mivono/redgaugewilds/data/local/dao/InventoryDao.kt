/*
 * Declares the Room queries that record which armor, weapons and charms are unlocked, which armor
 * is marked transcendent, and how many of each decoration are held, with each table read and
 * deleted through its name column. Unlock and mark calls insert with IGNORE and decoration writes
 * use REPLACE. The lock, clear and unmark calls undo them by deleting rows by one name or by a
 * list of names, and the three equipment tables can also be emptied at once. The suspend getters
 * read a single snapshot, while the observe methods return Flows that emit a new list after their
 * table is written.
 */
package com.mivono.redgaugewilds.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.mivono.redgaugewilds.data.local.entity.DecorationInventoryEntity
import com.mivono.redgaugewilds.data.local.entity.TranscendentArmorEntity
import com.mivono.redgaugewilds.data.local.entity.UnlockedArmorEntity
import com.mivono.redgaugewilds.data.local.entity.UnlockedCharmEntity
import com.mivono.redgaugewilds.data.local.entity.UnlockedWeaponEntity

import kotlinx.coroutines.flow.Flow

/**
 * Owned equipment, decoration counts and transcendent marks, all stored by name.
 */
@Dao
interface InventoryDao {
    /**
     * IGNORE skips a row that clashes with an existing one instead of throwing, so unlocking an
     * armor twice leaves the table as it was.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun unlockArmor(entity: UnlockedArmorEntity)

    /**
     * Clashing elements are skipped one by one, and the rest of the list is still inserted.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun unlockArmors(entities: List<UnlockedArmorEntity>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun unlockWeapon(entity: UnlockedWeaponEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun unlockWeapons(entities: List<UnlockedWeaponEntity>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun unlockCharm(entity: UnlockedCharmEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun unlockCharms(entities: List<UnlockedCharmEntity>)

    /**
     * REPLACE sets the count rather than adding to it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun setDecorationCount(entity: DecorationInventoryEntity)

    /**
     * If two entities in the list share a key, the later one wins, because each REPLACE overwrites
     * the row written just before it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun setDecorationCounts(entities: List<DecorationInventoryEntity>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun markTranscendent(entity: TranscendentArmorEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun markTranscendents(entities: List<TranscendentArmorEntity>)

    @Query("SELECT armor_name FROM unlocked_armor")
    suspend fun getAllUnlockedArmorNames(): List<String>

    @Query("SELECT weapon_name FROM unlocked_weapon")
    suspend fun getAllUnlockedWeaponNames(): List<String>

    @Query("SELECT charm_name FROM unlocked_charm")
    suspend fun getAllUnlockedCharmNames(): List<String>

    @Query("SELECT armor_name FROM transcendent_armor")
    suspend fun getAllTranscendentArmorNames(): List<String>

    /**
     * Whole rows are returned, not just names, because the count is stored beside the decoration
     * name.
     */
    @Query("SELECT * FROM decoration_inventory")
    suspend fun getAllDecorationCounts(): List<DecorationInventoryEntity>

    /**
     * Room runs this query again and emits a fresh list whenever unlocked_armor is written,
     * including by the lock methods below.
     */
    @Query("SELECT armor_name FROM unlocked_armor")
    fun observeUnlockedArmorNames(): Flow<List<String>>

    @Query("SELECT weapon_name FROM unlocked_weapon")
    fun observeUnlockedWeaponNames(): Flow<List<String>>

    @Query("SELECT charm_name FROM unlocked_charm")
    fun observeUnlockedCharmNames(): Flow<List<String>>

    @Query("SELECT * FROM decoration_inventory")
    fun observeDecorationCounts(): Flow<List<DecorationInventoryEntity>>

    @Query("SELECT armor_name FROM transcendent_armor")
    fun observeTranscendentArmorNames(): Flow<List<String>>

    @Query("DELETE FROM unlocked_armor WHERE armor_name = :name")
    suspend fun lockArmor(name: String)

    /**
     * An empty names list matches no row, so nothing is deleted.
     */
    @Query("DELETE FROM unlocked_armor WHERE armor_name IN (:names)")
    suspend fun lockArmors(names: List<String>)

    @Query("DELETE FROM unlocked_armor")
    suspend fun lockAllArmors()

    @Query("DELETE FROM unlocked_weapon WHERE weapon_name = :name")
    suspend fun lockWeapon(name: String)

    @Query("DELETE FROM unlocked_weapon WHERE weapon_name IN (:names)")
    suspend fun lockWeapons(names: List<String>)

    @Query("DELETE FROM unlocked_weapon")
    suspend fun lockAllWeapons()

    @Query("DELETE FROM unlocked_charm WHERE charm_name = :name")
    suspend fun lockCharm(name: String)

    @Query("DELETE FROM unlocked_charm WHERE charm_name IN (:names)")
    suspend fun lockCharms(names: List<String>)

    @Query("DELETE FROM unlocked_charm")
    suspend fun lockAllCharms()

    /**
     * Deletes the row outright, whereas setDecorationCount keeps the row and only overwrites its
     * count.
     */
    @Query("DELETE FROM decoration_inventory WHERE decoration_name = :name")
    suspend fun clearDecorationCount(name: String)

    @Query("DELETE FROM decoration_inventory WHERE decoration_name IN (:names)")
    suspend fun clearDecorationCounts(names: List<String>)

    @Query("DELETE FROM transcendent_armor WHERE armor_name = :name")
    suspend fun unmarkTranscendent(name: String)

    @Query("DELETE FROM transcendent_armor WHERE armor_name IN (:names)")
    suspend fun unmarkTranscendents(names: List<String>)
}
