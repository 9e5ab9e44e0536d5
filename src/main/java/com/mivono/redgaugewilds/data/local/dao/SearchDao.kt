/*
 * Saves searches with Room: each search is a row in the search table keyed by a UUID, and its
 * settings live in thirteen child tables whose rows carry that id in search_id. Every child table
 * has an insert, a select by search_id and a delete by search_id. upsertWithChildren uses these to
 * rewrite a whole search in one transaction: it replaces the parent row, clears every child table
 * for that id, then inserts the lists it was given. Reads go table by table, so callers must put a
 * search back together from the separate child queries.
 */
package com.mivono.redgaugewilds.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.mivono.redgaugewilds.data.local.entity.SearchEmptySlotEntity
import com.mivono.redgaugewilds.data.local.entity.SearchEntity
import com.mivono.redgaugewilds.data.local.entity.SearchExcludedAppraisedCharmEntity
import com.mivono.redgaugewilds.data.local.entity.SearchExcludedArmorEntity
import com.mivono.redgaugewilds.data.local.entity.SearchExcludedArtianEntity
import com.mivono.redgaugewilds.data.local.entity.SearchExcludedCharmEntity
import com.mivono.redgaugewilds.data.local.entity.SearchExcludedWeaponEntity
import com.mivono.redgaugewilds.data.local.entity.SearchManualAppraisedCharmEntity
import com.mivono.redgaugewilds.data.local.entity.SearchManualArmorEntity
import com.mivono.redgaugewilds.data.local.entity.SearchManualArtianEntity
import com.mivono.redgaugewilds.data.local.entity.SearchManualCharmEntity
import com.mivono.redgaugewilds.data.local.entity.SearchManualWeaponEntity
import com.mivono.redgaugewilds.data.local.entity.SearchResistanceEntity
import com.mivono.redgaugewilds.data.local.entity.SearchTargetSkillEntity

import java.util.UUID

import kotlinx.coroutines.flow.Flow

@Dao
interface SearchDao {
    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM search WHERE id = :id")
    suspend fun findById(id: UUID): SearchEntity?

    @Query("SELECT * FROM search WHERE name = :name")
    suspend fun findByName(name: String): SearchEntity?

    @Query("SELECT * FROM search ORDER BY name")
    fun observeSearches(): Flow<List<SearchEntity>>

    /**
     * One-time read with the same ordering as observeSearches, for callers that need a snapshot
     * rather than a stream that emits again after each change.
     */
    @Query("SELECT * FROM search ORDER BY name")
    suspend fun getAllSearches(): List<SearchEntity>

    /**
     * REPLACE makes this both create and overwrite: if the row clashes with an existing one on its
     * key, SQLite removes the old row and writes the new one instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSearch(entity: SearchEntity)

    /**
     * Changes only the name column; child rows are untouched, and an unknown id updates zero rows
     * without an error.
     */
    @Query("UPDATE search SET name = :name WHERE id = :id")
    suspend fun rename(id: UUID, name: String)

    /**
     * This statement deletes from the search table only; rows keyed by search_id are removed by
     * the clear methods below.
     */
    @Query("DELETE FROM search WHERE id = :id")
    suspend fun deleteSearch(id: UUID)

    /**
     * Child inserts use Room's default ABORT strategy, so a row that clashes with one already
     * stored throws; upsertWithChildren clears the table for the search first to avoid this.
     */
    @Insert
    suspend fun insertTargetSkills(entities: List<SearchTargetSkillEntity>)

    /**
     * Returns an empty list, not null, when the search has no target skills; the other child
     * queries behave the same way.
     */
    @Query("SELECT * FROM search_target_skill WHERE search_id = :id")
    suspend fun targetSkills(id: UUID): List<SearchTargetSkillEntity>

    /**
     * Deletes every target skill row for the search, and does nothing if there are none.
     */
    @Query("DELETE FROM search_target_skill WHERE search_id = :id")
    suspend fun clearTargetSkills(id: UUID)

    @Insert
    suspend fun insertResistances(entities: List<SearchResistanceEntity>)

    @Query("SELECT * FROM search_resistance WHERE search_id = :id")
    suspend fun resistances(id: UUID): List<SearchResistanceEntity>

    @Query("DELETE FROM search_resistance WHERE search_id = :id")
    suspend fun clearResistances(id: UUID)

    /**
     * Empty slots and the exclusion lists are the parameters that upsertWithChildren defaults to
     * empty.
     */
    @Insert
    suspend fun insertEmptySlots(entities: List<SearchEmptySlotEntity>)

    @Query("SELECT * FROM search_empty_slot WHERE search_id = :id")
    suspend fun emptySlots(id: UUID): List<SearchEmptySlotEntity>

    @Query("DELETE FROM search_empty_slot WHERE search_id = :id")
    suspend fun clearEmptySlots(id: UUID)

    /**
     * The manual lists must be passed to upsertWithChildren on every call because they have no
     * default value.
     */
    @Insert
    suspend fun insertManualArmors(entities: List<SearchManualArmorEntity>)

    @Query("SELECT * FROM search_manual_armor WHERE search_id = :id")
    suspend fun manualArmors(id: UUID): List<SearchManualArmorEntity>

    @Query("DELETE FROM search_manual_armor WHERE search_id = :id")
    suspend fun clearManualArmors(id: UUID)

    @Insert
    suspend fun insertManualWeapons(entities: List<SearchManualWeaponEntity>)

    @Query("SELECT * FROM search_manual_weapon WHERE search_id = :id")
    suspend fun manualWeapons(id: UUID): List<SearchManualWeaponEntity>

    @Query("DELETE FROM search_manual_weapon WHERE search_id = :id")
    suspend fun clearManualWeapons(id: UUID)

    @Insert
    suspend fun insertManualArtians(entities: List<SearchManualArtianEntity>)

    @Query("SELECT * FROM search_manual_artian WHERE search_id = :id")
    suspend fun manualArtians(id: UUID): List<SearchManualArtianEntity>

    @Query("DELETE FROM search_manual_artian WHERE search_id = :id")
    suspend fun clearManualArtians(id: UUID)

    @Insert
    suspend fun insertManualCharms(entities: List<SearchManualCharmEntity>)

    @Query("SELECT * FROM search_manual_charm WHERE search_id = :id")
    suspend fun manualCharms(id: UUID): List<SearchManualCharmEntity>

    @Query("DELETE FROM search_manual_charm WHERE search_id = :id")
    suspend fun clearManualCharms(id: UUID)

    @Insert
    suspend fun insertManualAppraisedCharms(entities: List<SearchManualAppraisedCharmEntity>)

    @Query("SELECT * FROM search_manual_appraised_charm WHERE search_id = :id")
    suspend fun manualAppraisedCharms(id: UUID): List<SearchManualAppraisedCharmEntity>

    @Query("DELETE FROM search_manual_appraised_charm WHERE search_id = :id")
    suspend fun clearManualAppraisedCharms(id: UUID)

    /**
     * The excluded tables follow the same insert, select and clear pattern as the manual tables
     * above.
     */
    @Insert
    suspend fun insertExcludedWeapons(entities: List<SearchExcludedWeaponEntity>)

    @Query("SELECT * FROM search_excluded_weapon WHERE search_id = :id")
    suspend fun excludedWeapons(id: UUID): List<SearchExcludedWeaponEntity>

    @Query("DELETE FROM search_excluded_weapon WHERE search_id = :id")
    suspend fun clearExcludedWeapons(id: UUID)

    @Insert
    suspend fun insertExcludedArtians(entities: List<SearchExcludedArtianEntity>)

    @Query("SELECT * FROM search_excluded_artian WHERE search_id = :id")
    suspend fun excludedArtians(id: UUID): List<SearchExcludedArtianEntity>

    @Query("DELETE FROM search_excluded_artian WHERE search_id = :id")
    suspend fun clearExcludedArtians(id: UUID)

    @Insert
    suspend fun insertExcludedArmors(entities: List<SearchExcludedArmorEntity>)

    @Query("SELECT * FROM search_excluded_armor WHERE search_id = :id")
    suspend fun excludedArmors(id: UUID): List<SearchExcludedArmorEntity>

    @Query("DELETE FROM search_excluded_armor WHERE search_id = :id")
    suspend fun clearExcludedArmors(id: UUID)

    @Insert
    suspend fun insertExcludedCharms(entities: List<SearchExcludedCharmEntity>)

    @Query("SELECT * FROM search_excluded_charm WHERE search_id = :id")
    suspend fun excludedCharms(id: UUID): List<SearchExcludedCharmEntity>

    @Query("DELETE FROM search_excluded_charm WHERE search_id = :id")
    suspend fun clearExcludedCharms(id: UUID)

    @Insert
    suspend fun insertExcludedAppraisedCharms(entities: List<SearchExcludedAppraisedCharmEntity>)

    @Query("SELECT * FROM search_excluded_appraised_charm WHERE search_id = :id")
    suspend fun excludedAppraisedCharms(id: UUID): List<SearchExcludedAppraisedCharmEntity>

    @Query("DELETE FROM search_excluded_appraised_charm WHERE search_id = :id")
    suspend fun clearExcludedAppraisedCharms(id: UUID)

    /**
     * The whole method runs in one transaction, so if any insert throws, the parent replace and
     * all clears roll back too. Every child table is cleared whatever is passed, so a default
     * empty list means "none" and not "keep as is". For example, saving an existing search without
     * the excluded lists deletes its stored exclusions.
     */
    @Transaction
    suspend fun upsertWithChildren(
        search: SearchEntity,
        targetSkills: List<SearchTargetSkillEntity>,
        resistances: List<SearchResistanceEntity>,
        emptySlots: List<SearchEmptySlotEntity> = emptyList(),
        manualArmors: List<SearchManualArmorEntity>,
        manualWeapons: List<SearchManualWeaponEntity>,
        manualArtians: List<SearchManualArtianEntity>,
        manualCharms: List<SearchManualCharmEntity>,
        manualAppraisedCharms: List<SearchManualAppraisedCharmEntity>,
        excludedWeapons: List<SearchExcludedWeaponEntity> = emptyList(),
        excludedArtians: List<SearchExcludedArtianEntity> = emptyList(),
        excludedArmors: List<SearchExcludedArmorEntity> = emptyList(),
        excludedCharms: List<SearchExcludedCharmEntity> = emptyList(),
        excludedAppraisedCharms: List<SearchExcludedAppraisedCharmEntity> = emptyList(),
    ) {
        // The parent row is written first, and the child rows follow in the same transaction.
        insertSearch(search)

        // Children are cleared by the parent's id, but inserted with the search_id already set on
        // each entity; the method does not check these match, so callers must set search_id to
        // search.id.
        val searchId = search.id
        // All thirteen tables are cleared before any insert. Stale rows cannot survive a save, and
        // re-inserting unchanged children cannot clash with their old copies.
        clearTargetSkills(searchId)
        clearResistances(searchId)
        clearEmptySlots(searchId)
        clearManualArmors(searchId)
        clearManualWeapons(searchId)
        clearManualArtians(searchId)
        clearManualCharms(searchId)
        clearManualAppraisedCharms(searchId)
        clearExcludedWeapons(searchId)
        clearExcludedArtians(searchId)
        clearExcludedArmors(searchId)
        clearExcludedCharms(searchId)
        clearExcludedAppraisedCharms(searchId)

        // The empty check only skips a needless DAO call; the table was already cleared above, so
        // skipping leaves it empty as intended.
        if (targetSkills.isNotEmpty()) insertTargetSkills(targetSkills)
        if (resistances.isNotEmpty()) insertResistances(resistances)
        if (emptySlots.isNotEmpty()) insertEmptySlots(emptySlots)
        if (manualArmors.isNotEmpty()) insertManualArmors(manualArmors)
        if (manualWeapons.isNotEmpty()) insertManualWeapons(manualWeapons)
        if (manualArtians.isNotEmpty()) insertManualArtians(manualArtians)
        if (manualCharms.isNotEmpty()) insertManualCharms(manualCharms)
        if (manualAppraisedCharms.isNotEmpty()) insertManualAppraisedCharms(manualAppraisedCharms)
        if (excludedWeapons.isNotEmpty()) insertExcludedWeapons(excludedWeapons)
        if (excludedArtians.isNotEmpty()) insertExcludedArtians(excludedArtians)
        if (excludedArmors.isNotEmpty()) insertExcludedArmors(excludedArmors)
        if (excludedCharms.isNotEmpty()) insertExcludedCharms(excludedCharms)
        if (excludedAppraisedCharms.isNotEmpty()) insertExcludedAppraisedCharms(excludedAppraisedCharms)
    }
}
