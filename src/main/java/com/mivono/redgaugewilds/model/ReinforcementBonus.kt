/*
 * Reinforcement bonus kinds, each with a raw string and a stacking cap; each SerialName equals its
 * rawValue, so serialized data and fromRaw use the same strings.
 */
package com.mivono.redgaugewilds.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ReinforcementBonus(
    val rawValue: String,
    val stackingCap: Int,
) {
    /**
     * Caps range from 2 (Sharpness, Capacity) up to 5 (Attack).
     */
    @SerialName("attack")
    Attack("attack", 5),

    @SerialName("affinity")
    Affinity("affinity", 3),

    @SerialName("element")
    Element("element", 4),

    @SerialName("sharpness")
    Sharpness("sharpness", 2),

    @SerialName("capacity")
    Capacity("capacity", 2);

    companion object {
        /**
         * Subset holding only Attack and Affinity, in that order.
         */
        val basicReinforcementCases: List<ReinforcementBonus> = listOf(Attack, Affinity)

        fun fromRaw(value: String): ReinforcementBonus? = entries.firstOrNull { it.rawValue == value }
    }
}
