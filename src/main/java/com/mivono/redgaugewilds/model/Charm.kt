/*
 * Holds a charm's internal name, display name, sort position and granted skill levels.
 */
package com.mivono.redgaugewilds.model

data class Charm(
    val name: String,
    val localizedName: String,
    val sortOrder: Int,
    val skills: List<SkillLevel>,
)
