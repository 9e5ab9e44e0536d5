/*
 * Reinforcement tiers I, II, III and EX, whose serialized names equal their raw strings, so
 * serialized data and fromRaw accept the same values.
 */
package com.mivono.redgaugewilds.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ReinforcementTier(val rawValue: String) {
    @SerialName("I")
    I("I"),

    @SerialName("II")
    II("II"),

    @SerialName("III")
    III("III"),

    @SerialName("EX")
    EX("EX");

    companion object {
        /**
         * Case-sensitive, so "ex" returns null.
         */
        fun fromRaw(value: String): ReinforcementTier? = entries.firstOrNull { it.rawValue == value }
    }
}
