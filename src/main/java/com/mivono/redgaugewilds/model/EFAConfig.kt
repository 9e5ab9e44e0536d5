package com.mivono.redgaugewilds.model

import java.util.UUID

/**
 * How effective attack is computed for a weapon type: the hitzone target, the sharpness taken,
 * the move (null: one hit at motion value 100), the weapon state, skill uptimes and item buffs.
 */
data class EFAConfig(
    val id: UUID,
    val name: String,
    val weaponType: WeaponType,
    val weaponStateId: String,
    val target: HitzoneTarget,
    val sharpnessMode: SharpnessMode,
    val motionValue: MotionValueSelection?,
    val skillUptimes: List<SkillUptime>,
    val itemBonuses: List<Item>,
)
