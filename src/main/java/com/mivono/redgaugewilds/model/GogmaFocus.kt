package com.mivono.redgaugewilds.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The stat a Gogma Artian weapon focuses on. rawValue matches each SerialName and the
 * `focus` column of the game database.
 */
@Serializable
enum class GogmaFocus(val rawValue: String) {
    @SerialName("attack")
    Attack("attack"),
    @SerialName("affinity")
    Affinity("affinity"),
    @SerialName("element")
    Element("element");

    companion object {
        fun fromRaw(value: String): GogmaFocus? = entries.firstOrNull { it.rawValue == value }
    }
}
