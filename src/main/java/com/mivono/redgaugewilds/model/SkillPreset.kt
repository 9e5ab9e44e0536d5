package com.mivono.redgaugewilds.model

/**
 * Preset skill allocations.
 */
data class SkillPreset(
    val id: String,
    val localizedName: String,
    val skills: List<SkillLevel>
)
