/*
 * Backs appraised charm storage with a DAO: saves split a model into entity, skill and slot rows,
 * and reads rebuild models through toModel with the game database.
 */
package com.mivono.redgaugewilds.data.repository

import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.data.local.dao.AppraisedCharmDao
import com.mivono.redgaugewilds.model.AppraisedCharm
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AppraisedCharmRepositoryImpl(
    private val dao: AppraisedCharmDao,
    private val gameDb: GameDatabase,
) : AppraisedCharmRepository {
    /**
     * Rows whose conversion yields null are dropped, so the list may hold fewer charms than there
     * are stored rows.
     */
    override fun observeAll(): Flow<List<AppraisedCharm>> =
        dao.observeAll().map { rows -> rows.mapNotNull { it.toModel(gameDb) } }

    override suspend fun findById(id: UUID): AppraisedCharm? =
        dao.findById(id)?.toModel(gameDb)

    override suspend fun save(charm: AppraisedCharm) {
        val (entity, skills, slots) = charm.toEntities()
        dao.upsert(entity, skills, slots)
    }

    override suspend fun delete(id: UUID) {
        dao.delete(id)
    }
}
