/*
 * Lists the weapon kinds, each using the same string as its serialized name and its rawValue, so
 * JSON values and fromRaw lookups agree. hasSharpness is false for the two bowguns and the bow and
 * true for every other kind.
 */
package com.mivono.redgaugewilds.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class WeaponType(val rawValue: String) {
    @SerialName("great_sword") GreatSword("great_sword"),
    @SerialName("long_sword") LongSword("long_sword"),
    @SerialName("sword_and_shield") SwordAndShield("sword_and_shield"),
    @SerialName("dual_blades") DualBlades("dual_blades"),
    @SerialName("hammer") Hammer("hammer"),
    @SerialName("hunting_horn") HuntingHorn("hunting_horn"),
    @SerialName("lance") Lance("lance"),
    @SerialName("gunlance") Gunlance("gunlance"),
    @SerialName("switch_axe") SwitchAxe("switch_axe"),
    @SerialName("charge_blade") ChargeBlade("charge_blade"),
    @SerialName("insect_glaive") InsectGlaive("insect_glaive"),
    @SerialName("light_bowgun") LightBowgun("light_bowgun"),
    @SerialName("heavy_bowgun") HeavyBowgun("heavy_bowgun"),
    @SerialName("bow") Bow("bow");

    val hasSharpness: Boolean
        get() = when (this) {
            LightBowgun, HeavyBowgun, Bow -> false
            else -> true
        }

    companion object {
        /**
         * Matches rawValue exactly, so "Bow" with a capital letter or any unknown string gives
         * null.
         */
        fun fromRaw(value: String): WeaponType? = entries.firstOrNull { it.rawValue == value }
    }
}
