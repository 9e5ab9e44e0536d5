/*
 * Stores saved searches through SearchDao and rebuilds them as StoredSearch models. The save,
 * saveImported and rename methods first check that no other id already holds the name, then write.
 * Every read goes through hydrate. It loads each child table, resolves artian weapons and
 * appraised charms through their own repositories, and turns the rows into a model with
 * toSavedSearch.
 */
package com.mivono.redgaugewilds.data.repository

import com.mivono.redgaugewilds.data.local.entity.SearchEntity
import com.mivono.redgaugewilds.model.CharmItem
import com.mivono.redgaugewilds.model.ExportSearch
import com.mivono.redgaugewilds.model.Search
import com.mivono.redgaugewilds.model.WeaponItem
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.data.local.dao.SearchDao
import com.mivono.redgaugewilds.engine.resolveArtianWeapon
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.UUID

class SearchRepositoryImpl(
    private val dao: SearchDao,
    private val artianRepository: ArtianWeaponRepository,
    private val appraisedCharmRepository: AppraisedCharmRepository,
    private val gameDb: GameDatabase,
) : SearchRepository {
    override fun observeSearches(): Flow<List<StoredSearch>> {
        // Each emission from the DAO re-hydrates every search. Rows for which hydrate returns null
        // are left out, so the list can be shorter than the table.
        return dao.observeSearches().map { searches ->
            val result = ArrayList<StoredSearch>()
            for (search in searches) {
                val hydrated = hydrate(search)
                if (hydrated != null) {
                    result.add(hydrated)
                }
            }
            result
        }
    }

    override suspend fun findById(id: UUID): StoredSearch? {
        val search = dao.findById(id) ?: return null
        return hydrate(search)
    }

    override suspend fun findByName(name: String): StoredSearch? {
        val search = dao.findByName(name) ?: return null
        return hydrate(search)
    }

    /**
     * Only a different id holding the same name is rejected. Saving id A as "Rush" while B owns
     * "Rush" throws NameTaken, but re-saving A under its own name goes on and overwrites.
     */
    override suspend fun save(id: UUID, name: String, search: Search): StoredSearch {
        val existing = dao.findByName(name)
        if (existing != null && existing.id != id) {
            throw SearchSaveError.NameTaken(name)
        }

        val model = StoredSearch(id, name, search)
        // savedSearchToEntities splits the model into one parent row and its child lists, and each
        // list goes to upsertWithChildren in a fixed position.
        val (entity, children) = savedSearchToEntities(model)
        dao.upsertWithChildren(
            entity,
            children.targetSkills,
            children.resistances,
            children.emptySlots,
            children.manualArmors,
            children.manualWeapons,
            children.manualArtians,
            children.manualCharms,
            children.manualAppraisedCharms,
            children.excludedWeapons,
            children.excludedArtians,
            children.excludedArmors,
            children.excludedCharms,
            children.excludedAppraisedCharms,
        )
        // The result is built from the arguments rather than read back from the DAO.
        return StoredSearch(id = id, name = name, search = search)
    }

    /**
     * Follows the same name rule as save, but converts an ExportSearch directly with
     * toImportedEntities.
     */
    override suspend fun saveImported(id: UUID, name: String, search: ExportSearch) {
        val existing = dao.findByName(name)
        if (existing != null && existing.id != id) {
            throw SearchSaveError.NameTaken(name)
        }

        val (entity, children) = toImportedEntities(search, id, name)
        // Only the target-skill, resistance, empty-slot and manual lists are passed here; no
        // excluded lists are given.
        dao.upsertWithChildren(
            entity,
            children.targetSkills,
            children.resistances,
            children.emptySlots,
            children.manualArmors,
            children.manualWeapons,
            children.manualArtians,
            children.manualCharms,
            children.manualAppraisedCharms,
        )
    }

    /**
     * The name check matches save, so renaming a search to its current name is allowed.
     */
    override suspend fun rename(id: UUID, name: String) {
        val existing = dao.findByName(name)
        if (existing != null && existing.id != id) {
            throw SearchSaveError.NameTaken(name)
        }
        dao.rename(id, name)
    }

    override suspend fun delete(id: UUID) {
        dao.deleteSearch(id)
    }

    /**
     * Each call makes one DAO query per child table, thirteen in all, and hydrating a list of n
     * searches repeats this n times.
     */
    private suspend fun hydrate(search: SearchEntity): StoredSearch? {
        val id = search.id
        val children = SearchChildren(
            targetSkills = dao.targetSkills(id),
            resistances = dao.resistances(id),
            emptySlots = dao.emptySlots(id),
            manualArmors = dao.manualArmors(id),
            manualWeapons = dao.manualWeapons(id),
            manualArtians = dao.manualArtians(id),
            manualCharms = dao.manualCharms(id),
            manualAppraisedCharms = dao.manualAppraisedCharms(id),
            excludedWeapons = dao.excludedWeapons(id),
            excludedArtians = dao.excludedArtians(id),
            excludedArmors = dao.excludedArmors(id),
            excludedCharms = dao.excludedCharms(id),
            excludedAppraisedCharms = dao.excludedAppraisedCharms(id),
        )

        // Artian weapons that the repository no longer finds, or that no longer resolve, are
        // skipped the same way as the appraised charms below.
        val artianWeapons = buildList {
            for (entity in children.manualArtians) {
                artianRepository.findById(entity.artianId)?.let { add(it) }
            }
        }
        val artianById = artianWeapons.associateBy { it.id }
        // Returns null when the id is not among the artians found above, or when
        // resolveArtianWeapon cannot build a weapon from it against gameDb.
        val weaponLookup: (UUID) -> WeaponItem? = { artianId ->
            artianById[artianId]?.let { saved -> resolveArtianWeapon(saved, gameDb)?.let { WeaponItem.Artian(saved, it) } }
        }

        val appraisedCharms = buildList {
            for (entity in children.manualAppraisedCharms) {
                appraisedCharmRepository.findById(entity.appraisedId)?.let { add(it) }
            }
        }
        val appraisedById = appraisedCharms.associateBy { it.id }
        // Returns null for any appraised id that the charm repository did not find.
        val charmLookup: (UUID) -> CharmItem? = { charmId ->
            appraisedById[charmId]?.let { CharmItem.Appraised(it) }
        }

        // A null from toSavedSearch drops the whole search, which is why observeSearches and the
        // finders can come back empty for a stored row.
        val saved = search.toSavedSearch(children, weaponLookup, charmLookup, gameDb) ?: return null
        return StoredSearch(
            id = saved.id,
            name = saved.name,
            search = saved.search,
        )
    }
}
