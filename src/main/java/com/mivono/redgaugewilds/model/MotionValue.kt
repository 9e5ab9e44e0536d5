/*
 * Immutable record of one weapon move's motion value, element multiplier, damage type and optional
 * weapon-state settings, with equality and copy from the data class.
 */
package com.mivono.redgaugewilds.model

data class MotionValue(
    val weaponType: WeaponType,
    val name: String,
    val localizedName: String,
    val motionValue: Int,
    val elementMultiplier: Double,
    val damageType: DamageType,
    val requiredWeaponStateId: String? = null,
    val ignoresWeaponStateRaw: Boolean = false,
    val ignoresWeaponStateElement: Boolean = false
)
