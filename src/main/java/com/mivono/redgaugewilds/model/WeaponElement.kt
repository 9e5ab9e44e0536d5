/*
 * Weapon elements and statuses, each carrying the same lowercase string as its serialized name and
 * as rawValue, so kotlinx serialization and fromRaw accept identical text.
 */
package com.mivono.redgaugewilds.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class WeaponElement(val rawValue: String) {
    @SerialName("none")
    None("none"),

    @SerialName("fire")
    Fire("fire"),

    @SerialName("water")
    Water("water"),

    @SerialName("ice")
    Ice("ice"),

    @SerialName("thunder")
    Thunder("thunder"),

    @SerialName("dragon")
    Dragon("dragon"),

    @SerialName("poison")
    Poison("poison"),

    @SerialName("sleep")
    Sleep("sleep"),

    @SerialName("paralysis")
    Paralysis("paralysis"),

    @SerialName("blast")
    Blast("blast");

    companion object {
        /**
         * Case-sensitive lookup that returns null, not None, for unknown text, so callers must
         * choose their own default.
         */
        fun fromRaw(value: String): WeaponElement? = entries.firstOrNull { it.rawValue == value }
    }
}
