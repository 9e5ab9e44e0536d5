package com.mivono.redgaugewilds.data.repository

import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.data.local.dao.ArtianWeaponDao
import com.mivono.redgaugewilds.model.ArtianWeapon
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ArtianWeaponRepositoryImpl(
    private val dao: ArtianWeaponDao,
    private val gameDb: GameDatabase,
) : ArtianWeaponRepository {
    /**
     * Rows that no longer decode are left out of the list.
     */
    override fun observeAll(): Flow<List<ArtianWeapon>> =
        dao.observeAll().map { rows -> rows.mapNotNull { it.toModel(gameDb) } }

    override suspend fun findById(id: UUID): ArtianWeapon? = dao.findById(id)?.toModel(gameDb)

    /**
     * An existing weapon is updated in place: insert's REPLACE would delete the row first and, by
     * cascade, its favorite and its search picks.
     */
    override suspend fun upsert(weapon: ArtianWeapon) {
        val entity = weapon.toEntity()
        if (dao.findById(weapon.id) == null) dao.insert(entity) else dao.update(entity)
    }

    override suspend fun delete(id: UUID) {
        dao.delete(id)
    }
}
