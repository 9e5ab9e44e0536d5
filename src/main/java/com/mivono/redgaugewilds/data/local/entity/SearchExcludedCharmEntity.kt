package com.mivono.redgaugewilds.data.local.entity

import java.util.UUID

/**
 * Holds the charm by its name, while appraised charms use a UUID.
 */
data class SearchExcludedCharmEntity(
    val rowId: Long = 0L,
    val searchId: UUID,
    val charmName: String,
)
