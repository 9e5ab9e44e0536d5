/*
 * Decoration kinds, serialized as lowercase names equal to their rawValue strings.
 */
package com.mivono.redgaugewilds.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DecorationType(val rawValue: String) {
    @SerialName("equipment")
    Equipment("equipment"),
    @SerialName("weapon")
    Weapon("weapon"),
}
