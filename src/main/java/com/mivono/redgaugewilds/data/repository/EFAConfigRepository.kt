package com.mivono.redgaugewilds.data.repository

import com.mivono.redgaugewilds.model.EFAConfig
import java.util.UUID
import kotlinx.coroutines.flow.Flow

/**
 * Saved EFA configurations. Configs that no longer resolve against the game database are left out.
 */
interface EFAConfigRepository {
    fun observeConfigs(): Flow<List<EFAConfig>>
    suspend fun findById(id: UUID): EFAConfig?
    suspend fun save(config: EFAConfig)

    /** Builds and searches that use the config keep their rows, without the link. */
    suspend fun delete(id: UUID)
}
