package com.mivono.redgaugewilds.engine

import com.mivono.redgaugewilds.model.EFABreakdown
import com.mivono.redgaugewilds.model.SharpnessMode

/**
 * Effective attack of one loadout under one EFA config. [efa] is efr × motionValue +
 * efe × moveElementMultiplier, where efr and efe are the raw and element damage of one hit at
 * motion value 100. Affinity values are in percent; [unclampedAffinity] is the sum before the
 * ±100 clamp.
 */
data class EFAResult(
    val efa: Double,
    val efr: Double,
    val efe: Double,
    val trueRaw: Double,
    val rawMultiplier: Double,
    val critMultiplier: Double,
    val rawHitzone: Int,
    val weaponStateLabel: String?,
    val weaponStateDisplay: String?,
    val weaponStateRawMultiplier: Double,
    val weaponStateElementMultiplier: Double,
    val motionValue: Double,
    val moveElementMultiplier: Double,
    val trueElement: Double,
    val elementMultiplier: Double,
    val critElementMultiplier: Double,
    val elementHitzone: Int,
    val affinityPercent: Double,
    val unclampedAffinity: Double,
    val criticalMultiplier: Double,
    val critElementRate: Double,
    val sharpnessMode: SharpnessMode?,
    val woundBonus: Double,
    val breakdown: EFABreakdown,
)
