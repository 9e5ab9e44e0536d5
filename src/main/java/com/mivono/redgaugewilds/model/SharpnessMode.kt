package com.mivono.redgaugewilds.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Which sharpness an EFA config assumes: one tier (null: the weapon's highest), or the average
 * over [Average.count] hits from the top of the gauge.
 */
@Serializable
@JsonClassDiscriminator("type")
sealed interface SharpnessMode {
    @Serializable @SerialName("peak")
    data class Peak(val tier: SharpnessTier?) : SharpnessMode

    @Serializable @SerialName("average")
    data class Average(val count: Int) : SharpnessMode
}
