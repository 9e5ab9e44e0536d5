/*
 * Turns EFAConfigDao rows, together with their uptime and item rows, into EFAConfig models
 * resolved against GameDatabase. save splits a model into its row and both child lists and writes
 * them in one upsertWithChildren call.
 */
package com.mivono.redgaugewilds.data.repository

import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.data.local.dao.EFAConfigDao
import com.mivono.redgaugewilds.data.local.entity.EFAConfigEntity
import com.mivono.redgaugewilds.model.EFAConfig
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class EFAConfigRepositoryImpl(
    private val dao: EFAConfigDao,
    private val gameDb: GameDatabase,
) : EFAConfigRepository {
    /**
     * Each config costs two more queries per emission. Any config for which hydrate returns null
     * is dropped.
     */
    override fun observeConfigs(): Flow<List<EFAConfig>> =
        dao.observeConfigs().map { configs -> configs.mapNotNull { hydrate(it) } }

    override suspend fun findById(id: UUID): EFAConfig? = dao.findById(id)?.let { hydrate(it) }

    override suspend fun save(config: EFAConfig) {
        val (entity, uptimes, items) = config.toEntity()
        // The triple is the config row, its uptime rows and its item rows.
        dao.upsertWithChildren(entity, uptimes, items)
    }

    override suspend fun delete(id: UUID) {
        dao.delete(id)
    }

    private suspend fun hydrate(entity: EFAConfigEntity): EFAConfig? =
        entity.toModel(dao.uptimes(entity.id), dao.items(entity.id), gameDb)
}
