/*
 * Reads saved builds from BuildDao together with their decoration rows and turns each into a Build
 * with toBuild, resolving against GameDatabase. save uses loadoutToBuildEntity to split a Build
 * into its row and its decoration rows, then passes both to upsertWithDecorations.
 */
package com.mivono.redgaugewilds.data.repository

import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.data.local.dao.BuildDao
import com.mivono.redgaugewilds.model.Build
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class BuildRepositoryImpl(
    private val dao: BuildDao,
    private val gameDb: GameDatabase,
) : BuildRepository {
    /**
     * An empty emission skips the decoration query and maps to an empty list.
     */
    override fun observeBuilds(): Flow<List<Build>> = dao.observeBuilds().map { builds ->
        // One decoration query serves every build of the emission.
        val decorations = if (builds.isEmpty()) emptyMap() else dao.decorationsForBuilds(builds.map { it.id }).groupBy { it.buildId }
        // A build that has no decoration rows gets an empty list.
        builds.map { it.toBuild(decorations[it.id].orEmpty(), gameDb) }
    }

    override suspend fun findById(id: UUID): Build? {
        val build = dao.findBuildById(id) ?: return null
        return build.toBuild(dao.decorationsForBuilds(listOf(id)), gameDb)
    }

    override suspend fun save(build: Build) {
        // The destructured pair is the build row and the decoration rows that belong to it.
        val (entity, decorations) = loadoutToBuildEntity(build.id, build.name, build.loadout, build.efaConfigId, build.isFavorite)
        dao.upsertWithDecorations(entity, decorations)
    }

    override suspend fun rename(id: UUID, name: String) {
        dao.rename(id, name)
    }

    override suspend fun delete(id: UUID) {
        dao.deleteBuild(id)
    }
}
