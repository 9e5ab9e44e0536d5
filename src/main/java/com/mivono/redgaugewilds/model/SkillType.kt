/*
 * Skill categories, whose sortOrder ranks Set first and Equipment last.
 */
package com.mivono.redgaugewilds.model

/**
 * Skill category.
 */
enum class SkillType(val sortOrder: Int) {
    Set(0),
    Group(1),
    Weapon(2),
    Equipment(3)
}
