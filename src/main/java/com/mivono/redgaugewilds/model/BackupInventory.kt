/*
 * Serializable snapshot of unlocked gear, favorites and decoration counts, kept as string lists
 * plus nested count records.
 */
package com.mivono.redgaugewilds.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization decodes input that omits a key.
 * favoriteMaterials alone defaults to null rather than an empty list, so an absent list stays
 * distinct from an empty one.
 */
@Serializable
data class BackupInventory(
    val unlockedArmors: List<String> = emptyList(),
    val unlockedWeapons: List<String> = emptyList(),
    val unlockedCharms: List<String> = emptyList(),
    val transcendentArmors: List<String> = emptyList(),
    val decorationCounts: List<BackupDecorationCount> = emptyList(),
    val favoriteMaterials: List<String>? = null,
    val favoriteSkills: List<String> = emptyList(),
    val favoriteWeapons: List<String> = emptyList(),
    val favoriteArmors: List<String> = emptyList(),
    val favoriteArmorSets: List<String> = emptyList(),
    val favoriteDecorations: List<String> = emptyList(),
    val favoriteCharms: List<String> = emptyList(),
    val favoriteArtians: List<String> = emptyList(),
    val favoriteAppraisedCharms: List<String> = emptyList()
)
