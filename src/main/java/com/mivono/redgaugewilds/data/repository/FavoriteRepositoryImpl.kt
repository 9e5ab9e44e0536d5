/*
 * Maps each kind of favorite onto its own FavoriteDao table. The observers turn the DAO's emitted
 * lists into sets, and each toggle either inserts a one-field entity or deletes by key. Catalog
 * kinds are keyed by name, while artian weapons and appraised charms are keyed by UUID. Nothing is
 * cached here, so each read and write goes straight to the DAO.
 */
package com.mivono.redgaugewilds.data.repository

import com.mivono.redgaugewilds.data.local.dao.FavoriteDao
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
import kotlinx.coroutines.flow.map

/**
 * Keeps no state of its own; the DAO is its only dependency.
 */
class FavoriteRepositoryImpl(
    private val dao: FavoriteDao,
) : FavoriteRepository {
    /**
     * toSet collapses any repeated name, and each new DAO emission produces a new set.
     */
    override fun observeFavoriteMaterials(): Flow<Set<String>> = dao.observeMaterials().map { it.toSet() }

    override suspend fun toggleMaterial(name: String, favorite: Boolean) {
        // Adding inserts a row that wraps the name, and removing deletes by the name alone. Each
        // toggle below follows the same shape.
        if (favorite) dao.addMaterial(FavoriteMaterialEntity(name)) else dao.removeMaterial(name)
    }

    override fun observeFavoriteSkills(): Flow<Set<String>> = dao.observeSkills().map { it.toSet() }

    override suspend fun toggleSkill(name: String, favorite: Boolean) {
        if (favorite) dao.addSkill(FavoriteSkillEntity(name)) else dao.removeSkill(name)
    }

    override fun observeFavoriteWeapons(): Flow<Set<String>> = dao.observeWeapons().map { it.toSet() }

    override suspend fun toggleWeapon(name: String, favorite: Boolean) {
        if (favorite) dao.addWeapon(FavoriteWeaponEntity(name)) else dao.removeWeapon(name)
    }

    override fun observeFavoriteArmors(): Flow<Set<String>> = dao.observeArmors().map { it.toSet() }

    override suspend fun toggleArmor(name: String, favorite: Boolean) {
        if (favorite) dao.addArmor(FavoriteArmorEntity(name)) else dao.removeArmor(name)
    }

    override fun observeFavoriteArmorSets(): Flow<Set<String>> = dao.observeArmorSets().map { it.toSet() }

    override suspend fun toggleArmorSet(name: String, favorite: Boolean) {
        if (favorite) dao.addArmorSet(FavoriteArmorSetEntity(name)) else dao.removeArmorSet(name)
    }

    override fun observeFavoriteDecorations(): Flow<Set<String>> = dao.observeDecorations().map { it.toSet() }

    override suspend fun toggleDecoration(name: String, favorite: Boolean) {
        if (favorite) dao.addDecoration(FavoriteDecorationEntity(name)) else dao.removeDecoration(name)
    }

    override fun observeFavoriteCharms(): Flow<Set<String>> = dao.observeCharms().map { it.toSet() }

    override suspend fun toggleCharm(name: String, favorite: Boolean) {
        if (favorite) dao.addCharm(FavoriteCharmEntity(name)) else dao.removeCharm(name)
    }

    /**
     * Artian favorites are UUIDs rather than names.
     */
    override fun observeFavoriteArtians(): Flow<Set<UUID>> = dao.observeArtianIds().map { it.toSet() }

    override suspend fun toggleArtian(id: UUID, favorite: Boolean) {
        // Passing false goes straight to removeArtian, with no check that the id was a favorite.
        if (favorite) dao.addArtian(FavoriteArtianEntity(id)) else dao.removeArtian(id)
    }

    /**
     * Appraised charms are also keyed by UUID rather than by name.
     */
    override fun observeFavoriteAppraisedCharms(): Flow<Set<UUID>> = dao.observeAppraisedCharmIds().map { it.toSet() }

    override suspend fun toggleAppraisedCharm(id: UUID, favorite: Boolean) {
        if (favorite) dao.addAppraisedCharm(FavoriteAppraisedCharmEntity(id)) else dao.removeAppraisedCharm(id)
    }
}
