package com.mivono.redgaugewilds.model

import kotlinx.serialization.Serializable

/**
 * A minimum resistance, with the resistance type as its lowercased name.
 */
@Serializable
data class ExportResistance(
    val resistance: String,
    val minimumValue: Int,
)
