package com.mivono.redgaugewilds.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * One effect of a skill level or an item on effective attack, as stored in the game database's
 * `effects` columns (a JSON list). The JSON "type" field selects the subtype. The On… and
 * Conditional types wrap another effect that applies only when their trigger holds.
 */
@Serializable
@JsonClassDiscriminator("type")
sealed interface EFAEffect {
    /** True for a [Fortify] effect. */
    val isFortify: Boolean
        get() = this is Fortify

    /** True when this effect is, or wraps, a [Conditional] one. */
    val containsConditional: Boolean
        get() = when (this) {
            is Conditional -> true
            is OnWeaponElement -> effect.containsConditional
            is OnNoActiveElement -> effect.containsConditional
            is OnRawHitzone -> effect.containsConditional
            is OnWounded -> effect.containsConditional
            else -> false
        }

    @Serializable
    @SerialName("attack_flat")
    data class AttackFlat(val value: Double) : EFAEffect

    @Serializable
    @SerialName("attack_multiplier")
    data class AttackMultiplier(val value: Double) : EFAEffect

    /** Multiplies attack after it has been truncated. */
    @Serializable
    @SerialName("post_trunc_multiplier")
    data class PostTruncMultiplier(val value: Double) : EFAEffect

    @Serializable
    @SerialName("affinity")
    data class Affinity(val value: Int) : EFAEffect

    @Serializable
    @SerialName("crit_multiplier_bonus")
    data class CritMultiplierBonus(val value: Double) : EFAEffect

    @Serializable
    @SerialName("crit_element_multiplier")
    data class CritElementMultiplier(val value: Double) : EFAEffect

    /** Element value as shown on the weapon (ten times the true element). */
    @Serializable
    @SerialName("element_flat")
    data class ElementFlat(val value: Int) : EFAEffect

    @Serializable
    @SerialName("element_multiplier")
    data class ElementMultiplier(val value: Double) : EFAEffect

    /** Attack multiplier keyed by the number of carts taken ("1", "2"). */
    @Serializable
    @SerialName("fortify")
    data class Fortify(val perCart: Map<String, Double>) : EFAEffect

    /** Applies [effect] for the uptime configured for its skill or item. */
    @Serializable
    @SerialName("conditional")
    data class Conditional(val effect: EFAEffect) : EFAEffect

    @Serializable
    @SerialName("on_weapon_element")
    data class OnWeaponElement(val element: WeaponElement, val effect: EFAEffect) : EFAEffect

    @Serializable
    @SerialName("on_no_active_element")
    data class OnNoActiveElement(val effect: EFAEffect) : EFAEffect

    /** Applies [effect] when the raw hitzone is at least [min]. */
    @Serializable
    @SerialName("on_raw_hitzone")
    data class OnRawHitzone(val min: Int, val effect: EFAEffect) : EFAEffect

    @Serializable
    @SerialName("on_wounded")
    data class OnWounded(val effect: EFAEffect) : EFAEffect
}
