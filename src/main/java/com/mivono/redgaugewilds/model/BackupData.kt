/*
 * Holds one backup snapshot of inventory, builds, saved searches, EFA configs and instance lists,
 * and reduces it to counts through summarize.
 */
package com.mivono.redgaugewilds.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so kotlinx.serialization fills in empty values for any key missing
 * from the decoded data.
 */
@Serializable
data class BackupData(
    val inventory: BackupInventory = BackupInventory(),
    val builds: List<BackupBuild> = emptyList(),
    val savedSearches: List<BackupSearch> = emptyList(),
    val efaConfigs: List<BackupEFAConfig> = emptyList(),
    val artianInstances: List<BackupArtian> = emptyList(),
    val appraisedCharmInstances: List<BackupAppraisedCharm> = emptyList()
) {
    /**
     * Arguments are passed by position, so their order must match BackupSummary's constructor.
     */
    fun summarize(): BackupSummary {
        // Artian and appraised charm instances share one count (2 + 3 gives 5), and the inventory
        // total adds the size of each collection, with a null favoriteMaterials counting as 0.
        return BackupSummary(
            builds.size,
            savedSearches.size,
            efaConfigs.size,
            artianInstances.size + appraisedCharmInstances.size,
            inventory.unlockedArmors.size +
                    inventory.unlockedWeapons.size +
                    inventory.unlockedCharms.size +
                    inventory.transcendentArmors.size +
                    inventory.decorationCounts.size +
                    (inventory.favoriteMaterials?.size ?: 0) +
                    inventory.favoriteSkills.size +
                    inventory.favoriteWeapons.size +
                    inventory.favoriteArmors.size +
                    inventory.favoriteArmorSets.size +
                    inventory.favoriteDecorations.size +
                    inventory.favoriteCharms.size +
                    inventory.favoriteArtians.size +
                    inventory.favoriteAppraisedCharms.size
        )
    }
}
