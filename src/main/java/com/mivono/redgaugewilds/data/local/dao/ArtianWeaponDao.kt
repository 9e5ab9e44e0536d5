/*
 * Declares Room access to artian_weapon rows. Reads come ordered with the oldest create_time
 * first. It also provides a lookup by id, an insert that replaces a conflicting row, an update and
 * a delete by id.
 */
package com.mivono.redgaugewilds.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.mivono.redgaugewilds.data.local.entity.ArtianWeaponEntity

import java.util.UUID

import kotlinx.coroutines.flow.Flow

/**
 * 百竞武器 DAO。
 */
@Dao
interface ArtianWeaponDao {
    @Query("SELECT * FROM artian_weapon ORDER BY create_time")
    fun observeAll(): Flow<List<ArtianWeaponEntity>>

    @Query("SELECT * FROM artian_weapon ORDER BY create_time")
    suspend fun getAll(): List<ArtianWeaponEntity>

    @Query("SELECT * FROM artian_weapon WHERE id = :id LIMIT 1")
    suspend fun findById(id: UUID): ArtianWeaponEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: ArtianWeaponEntity)

    /**
     * Matches the stored row by primary key; if no row has that key, nothing is changed.
     */
    @Update
    suspend fun update(entity: ArtianWeaponEntity)

    @Query("DELETE FROM artian_weapon WHERE id = :id")
    suspend fun delete(id: UUID)
}
