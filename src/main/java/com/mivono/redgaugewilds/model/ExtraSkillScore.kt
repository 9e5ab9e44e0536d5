package com.mivono.redgaugewilds.model

/**
 * Skill levels a loadout has beyond the requested targets, counted apart for levels that set
 * and group bonuses grant and levels that the equipment itself carries.
 */
data class ExtraSkillScore(
    val bonusExtra: Int,
    val inherentExtra: Int,
)
