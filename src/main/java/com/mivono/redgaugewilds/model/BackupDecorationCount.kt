package com.mivono.redgaugewilds.model

import kotlinx.serialization.Serializable

/**
 * How many of one decoration the user owns.
 */
@Serializable
data class BackupDecorationCount(
    val decorationName: String,
    val count: Int,
)
