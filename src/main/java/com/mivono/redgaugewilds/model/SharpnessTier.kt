package com.mivono.redgaugewilds.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sharpness colours from lowest to highest. Declaration order is the gauge order, so [index]
 * is the position in [Sharpness.values] and comparing tiers compares their rank.
 */
@Serializable
enum class SharpnessTier(
    val rawValue: String,
    val rawMultiplier: Double,
    val elementMultiplier: Double,
) {
    @SerialName("red")
    Red("red", 0.5, 0.25),
    @SerialName("orange")
    Orange("orange", 0.75, 0.5),
    @SerialName("yellow")
    Yellow("yellow", 1.0, 0.75),
    @SerialName("green")
    Green("green", 1.1, 1.0),
    @SerialName("blue")
    Blue("blue", 1.2, 1.05),
    @SerialName("white")
    White("white", 1.3, 1.1),
    @SerialName("purple")
    Purple("purple", 1.4, 1.2);

    val index: Int
        get() = ordinal

    companion object {
        /**
         * Exact, case-sensitive match on rawValue; unknown strings give null.
         */
        fun fromRaw(value: String): SharpnessTier? = entries.firstOrNull { it.rawValue == value }
    }
}
