/*
 * Ties an armor name to one armor part; kotlinx.serialization can encode and decode it.
 */
package com.mivono.redgaugewilds.model

import kotlinx.serialization.Serializable

@Serializable
data class ManualArmorLock(
    val part: ArmorPart,
    val armorName: String
)
