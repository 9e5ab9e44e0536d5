/*
 * Pairs a skill with a chosen level.
 */
package com.mivono.redgaugewilds.model

data class SkillLevel(
    val skill: Skill,
    val level: Int
)
