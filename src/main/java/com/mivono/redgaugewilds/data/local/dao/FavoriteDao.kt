/*
 * Declares read, add and remove queries for nine favorite tables, one per kind, each keyed by a
 * single column: text names for seven kinds and UUIDs for artians and appraised charms. Every kind
 * has the same four members: a Flow that re-emits its key list when its table changes, a one-shot
 * suspend read, an IGNORE insert, and a delete by key.
 */
package com.mivono.redgaugewilds.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mivono.redgaugewilds.data.local.entity.FavoriteMaterialEntity
import com.mivono.redgaugewilds.data.local.entity.FavoriteSkillEntity
import com.mivono.redgaugewilds.data.local.entity.FavoriteWeaponEntity
import com.mivono.redgaugewilds.data.local.entity.FavoriteArmorEntity
import com.mivono.redgaugewilds.data.local.entity.FavoriteArmorSetEntity
import com.mivono.redgaugewilds.data.local.entity.FavoriteDecorationEntity
import com.mivono.redgaugewilds.data.local.entity.FavoriteCharmEntity
import com.mivono.redgaugewilds.data.local.entity.FavoriteArtianEntity
import com.mivono.redgaugewilds.data.local.entity.FavoriteAppraisedCharmEntity

import java.util.UUID

import kotlinx.coroutines.flow.Flow

/**
 * Favorites, one table per kind. Adding a favorite twice keeps one row.
 */
@Dao
interface FavoriteDao {
    /**
     * The query has no ORDER BY, so the list order is whatever SQLite returns and may differ
     * between emissions.
     */
    @Query("SELECT material_name FROM favorite_material")
    fun observeMaterials(): Flow<List<String>>

    /**
     * One-shot read for callers that need the current set once rather than following changes.
     */
    @Query("SELECT material_name FROM favorite_material")
    suspend fun getAllMaterials(): List<String>

    /**
     * OR IGNORE skips the row on a UNIQUE, PRIMARY KEY or NOT NULL conflict without throwing, so
     * the call returns normally even when nothing was written.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addMaterial(entity: FavoriteMaterialEntity)

    /**
     * Removing a name that is not a favorite deletes no rows and raises no error.
     */
    @Query("DELETE FROM favorite_material WHERE material_name = :name")
    suspend fun removeMaterial(name: String)

    @Query("SELECT skill_name FROM favorite_skill")
    fun observeSkills(): Flow<List<String>>

    @Query("SELECT skill_name FROM favorite_skill")
    suspend fun getAllSkills(): List<String>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addSkill(entity: FavoriteSkillEntity)

    @Query("DELETE FROM favorite_skill WHERE skill_name = :name")
    suspend fun removeSkill(name: String)

    /**
     * The weapon, armor, armor set, decoration and charm members repeat the material pattern, each
     * with its own table and column.
     */
    @Query("SELECT weapon_name FROM favorite_weapon")
    fun observeWeapons(): Flow<List<String>>

    @Query("SELECT weapon_name FROM favorite_weapon")
    suspend fun getAllWeapons(): List<String>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addWeapon(entity: FavoriteWeaponEntity)

    @Query("DELETE FROM favorite_weapon WHERE weapon_name = :name")
    suspend fun removeWeapon(name: String)

    @Query("SELECT armor_name FROM favorite_armor")
    fun observeArmors(): Flow<List<String>>

    @Query("SELECT armor_name FROM favorite_armor")
    suspend fun getAllArmors(): List<String>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addArmor(entity: FavoriteArmorEntity)

    @Query("DELETE FROM favorite_armor WHERE armor_name = :name")
    suspend fun removeArmor(name: String)

    @Query("SELECT set_name FROM favorite_armor_set")
    fun observeArmorSets(): Flow<List<String>>

    @Query("SELECT set_name FROM favorite_armor_set")
    suspend fun getAllArmorSets(): List<String>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addArmorSet(entity: FavoriteArmorSetEntity)

    @Query("DELETE FROM favorite_armor_set WHERE set_name = :name")
    suspend fun removeArmorSet(name: String)

    @Query("SELECT decoration_name FROM favorite_decoration")
    fun observeDecorations(): Flow<List<String>>

    @Query("SELECT decoration_name FROM favorite_decoration")
    suspend fun getAllDecorations(): List<String>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addDecoration(entity: FavoriteDecorationEntity)

    @Query("DELETE FROM favorite_decoration WHERE decoration_name = :name")
    suspend fun removeDecoration(name: String)

    @Query("SELECT charm_name FROM favorite_charm")
    fun observeCharms(): Flow<List<String>>

    @Query("SELECT charm_name FROM favorite_charm")
    suspend fun getAllCharms(): List<String>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addCharm(entity: FavoriteCharmEntity)

    @Query("DELETE FROM favorite_charm WHERE charm_name = :name")
    suspend fun removeCharm(name: String)

    /**
     * The artian and appraised charm tables are keyed by UUID, which is converted on the way into
     * and out of the database rather than stored as a Kotlin object.
     */
    @Query("SELECT artian_id FROM favorite_artian")
    fun observeArtianIds(): Flow<List<UUID>>

    @Query("SELECT artian_id FROM favorite_artian")
    suspend fun getAllArtianIds(): List<UUID>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addArtian(entity: FavoriteArtianEntity)

    /**
     * The match is on the converted id, so the argument must be the same UUID that was added.
     */
    @Query("DELETE FROM favorite_artian WHERE artian_id = :id")
    suspend fun removeArtian(id: UUID)

    /**
     * Follows the artian members' pattern, keyed on appraised_id.
     */
    @Query("SELECT appraised_id FROM favorite_appraised_charm")
    fun observeAppraisedCharmIds(): Flow<List<UUID>>

    @Query("SELECT appraised_id FROM favorite_appraised_charm")
    suspend fun getAllAppraisedCharmIds(): List<UUID>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addAppraisedCharm(entity: FavoriteAppraisedCharmEntity)

    @Query("DELETE FROM favorite_appraised_charm WHERE appraised_id = :id")
    suspend fun removeAppraisedCharm(id: UUID)
}
