package com.mivono.redgaugewilds.data.local.entity

import java.util.UUID

/**
 * Holds the armor by its name string, not a UUID like the appraised rows.
 */
data class SearchExcludedArmorEntity(
    val rowId: Long = 0L,
    val searchId: UUID,
    val armorName: String,
)
