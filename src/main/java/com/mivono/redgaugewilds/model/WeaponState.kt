/*
 * Holds a weapon state's raw and element multipliers and decides whether the state applies to a
 * weapon and a move selection. appliesTo checks the phial and coating requirements against the
 * weapon's specials first, then filters by move.
 */
package com.mivono.redgaugewilds.model

data class WeaponState(
    val weaponType: WeaponType,
    val id: String,
    val localizedName: String,
    val rawMultiplier: Double,
    val elementMultiplier: Double,
    val requiredPhialType: String?,
    val requiredCoatingType: String?,
    val appliesToAllMoves: Boolean,
    val applicableMoveNames: Set<String>,
) {
    fun appliesTo(weapon: Weapon, move: MotionValueSelection?): Boolean {
        if (requiredPhialType != null) {
            // With no switch-axe specials, current is null, never equals the required type, and
            // rejects the state.
            val current = weapon.specials?.switchAxe?.phialType
            if (current != requiredPhialType) return false
        }
        if (requiredCoatingType != null) {
            // A required coating rejects the state when the weapon has no bow coatings.
            val coatings = weapon.specials?.bow?.coatings ?: return false
            if (requiredCoatingType !in coatings) return false
        }
        // Only named moves are filtered; any other selection is accepted.
        return appliesToAllMoves ||
            move !is MotionValueSelection.Move ||
            move.name in applicableMoveNames
    }
}
