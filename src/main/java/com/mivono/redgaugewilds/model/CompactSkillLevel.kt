/*
 * Serializable pair of a skill name and its level.
 */
package com.mivono.redgaugewilds.model

import kotlinx.serialization.Serializable

@Serializable
data class CompactSkillLevel(
    val skillName: String,
    val level: Int
)
