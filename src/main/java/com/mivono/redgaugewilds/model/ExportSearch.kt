package com.mivono.redgaugewilds.model

import kotlinx.serialization.Serializable

/**
 * The shareable part of a search: weapon type, target skills, resistances and empty slots.
 */
@Serializable
data class ExportSearch(
    val weaponType: String,
    val targetSkillLevels: List<CompactSkillLevel> = emptyList(),
    val resistanceRequirements: List<ExportResistance> = emptyList(),
    val emptySlotRequirements: List<ExportEmptySlot> = emptyList(),
)
