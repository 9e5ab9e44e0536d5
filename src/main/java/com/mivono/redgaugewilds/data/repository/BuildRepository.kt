package com.mivono.redgaugewilds.data.repository

import com.mivono.redgaugewilds.model.Build
import java.util.UUID
import kotlinx.coroutines.flow.Flow

/**
 * Saved builds. Build names are unique in the database.
 */
interface BuildRepository {
    fun observeBuilds(): Flow<List<Build>>
    suspend fun findById(id: UUID): Build?

    /** Writes the build under its id, replacing a build with the same id or name. */
    suspend fun save(build: Build)
    suspend fun rename(id: UUID, name: String)
    suspend fun delete(id: UUID)
}
