/*
 * Serializable record that places a named decoration at a slot index of one equipment type.
 */
package com.mivono.redgaugewilds.model

import kotlinx.serialization.Serializable

@Serializable
data class CompactDecoration(
    val decorationName: String,
    val equipmentType: String,
    val slotIndex: Int,
)
