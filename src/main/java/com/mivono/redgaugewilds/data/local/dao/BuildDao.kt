package com.mivono.redgaugewilds.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.mivono.redgaugewilds.data.local.entity.BuildDecorationEntity
import com.mivono.redgaugewilds.data.local.entity.BuildEntity

import java.util.UUID

import kotlinx.coroutines.flow.Flow

/**
 * Saved builds and the decorations socketed in them.
 */
@Dao
interface BuildDao {
    @Query("SELECT * FROM build ORDER BY name")
    fun observeBuilds(): Flow<List<BuildEntity>>

    @Query("SELECT * FROM build ORDER BY name")
    suspend fun getAllBuilds(): List<BuildEntity>

    @Query("SELECT * FROM build WHERE id = :id")
    suspend fun findBuildById(id: UUID): BuildEntity?

    @Query("SELECT * FROM build WHERE name = :name")
    suspend fun findBuildByName(name: String): BuildEntity?

    @Query("SELECT * FROM build_decoration WHERE build_id IN (:buildIds)")
    suspend fun decorationsForBuilds(buildIds: List<UUID>): List<BuildDecorationEntity>

    /**
     * REPLACE deletes a row that clashes on the id or on the unique name, and with it that row's
     * decorations, before writing this one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertBuild(entity: BuildEntity)

    @Insert
    suspend fun insertDecorations(entities: List<BuildDecorationEntity>)

    @Query("DELETE FROM build_decoration WHERE build_id = :id")
    suspend fun clearDecorations(id: UUID)

    /**
     * A name already held by another build fails on the unique index.
     */
    @Query("UPDATE build SET name = :name WHERE id = :id")
    suspend fun rename(id: UUID, name: String)

    @Query("DELETE FROM build WHERE id = :id")
    suspend fun deleteBuild(id: UUID)

    /**
     * Writes the build and replaces its decorations in one transaction.
     */
    @Transaction
    suspend fun upsertWithDecorations(build: BuildEntity, decorations: List<BuildDecorationEntity>) {
        upsertBuild(build)
        clearDecorations(build.id)
        if (decorations.isNotEmpty()) insertDecorations(decorations)
    }
}
