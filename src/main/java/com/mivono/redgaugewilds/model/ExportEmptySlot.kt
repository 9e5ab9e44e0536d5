package com.mivono.redgaugewilds.model

import kotlinx.serialization.Serializable

/**
 * An empty slot requirement: count slots of this level.
 */
@Serializable
data class ExportEmptySlot(
    val level: Int,
    val count: Int,
)
