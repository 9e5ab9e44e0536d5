package com.mivono.redgaugewilds.data.repository

import java.util.UUID
import kotlinx.coroutines.flow.Flow

/**
 * Favorites of every kind. Each observe emits the current set on every change; each toggle adds
 * the favorite when favorite is true and removes it otherwise.
 */
interface FavoriteRepository {
    fun observeFavoriteMaterials(): Flow<Set<String>>
    suspend fun toggleMaterial(name: String, favorite: Boolean)
    fun observeFavoriteSkills(): Flow<Set<String>>
    suspend fun toggleSkill(name: String, favorite: Boolean)
    fun observeFavoriteWeapons(): Flow<Set<String>>
    suspend fun toggleWeapon(name: String, favorite: Boolean)
    fun observeFavoriteArmors(): Flow<Set<String>>
    suspend fun toggleArmor(name: String, favorite: Boolean)
    fun observeFavoriteArmorSets(): Flow<Set<String>>
    suspend fun toggleArmorSet(name: String, favorite: Boolean)
    fun observeFavoriteDecorations(): Flow<Set<String>>
    suspend fun toggleDecoration(name: String, favorite: Boolean)
    fun observeFavoriteCharms(): Flow<Set<String>>
    suspend fun toggleCharm(name: String, favorite: Boolean)
    fun observeFavoriteArtians(): Flow<Set<UUID>>
    suspend fun toggleArtian(id: UUID, favorite: Boolean)
    fun observeFavoriteAppraisedCharms(): Flow<Set<UUID>>
    suspend fun toggleAppraisedCharm(id: UUID, favorite: Boolean)
}
