package com.mivono.redgaugewilds.model

/**
 * A set bonus: its name, localized name and the skills it grants by piece count.
 */
data class SetBonus(
    val name: String,
    val localizedName: String,
    val requirements: List<SetBonusRequirement>,
) {
    /**
     * Empty, but it lets extensions be declared on SetBonus.Companion.
     */
    companion object
}
