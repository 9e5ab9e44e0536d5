package com.mivono.redgaugewilds.model

import kotlinx.serialization.Serializable

/**
 * A saved search in a backup. Manual picks name unlocked items or, for Artian weapons and
 * appraised charms, their ids.
 */
@Serializable
data class BackupSearch(
    val name: String,
    val weaponType: String,
    val targetSkillLevels: List<CompactSkillLevel> = emptyList(),
    val resistanceRequirements: List<ExportResistance> = emptyList(),
    val emptySlotRequirements: List<ExportEmptySlot> = emptyList(),
    val manualArmors: List<BackupManualArmor> = emptyList(),
    val manualWeapons: List<BackupManualWeapon> = emptyList(),
    val manualArtians: List<BackupManualArtian> = emptyList(),
    val manualCharms: List<BackupManualCharm> = emptyList(),
    val manualAppraisedCharms: List<BackupManualAppraisedCharm> = emptyList(),
    val efaConfigId: String? = null,
)
