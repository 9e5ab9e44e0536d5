/*
 * Holds either a custom value or a named move with its value; both expose value, so callers can
 * read it without checking which case they have.
 */
package com.mivono.redgaugewilds.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Serialized with a "type" field, for example {"type":"custom","value":40}.
 */
@Serializable
@JsonClassDiscriminator("type")
sealed interface MotionValueSelection {
    val value: Int

    @Serializable @SerialName("custom")
    data class Custom(override val value: Int) : MotionValueSelection

    @Serializable @SerialName("move")
    data class Move(
        val name: String,
        override val value: Int
    ) : MotionValueSelection
}
