package com.mivono.redgaugewilds.data.local.entity

import java.util.UUID

/**
 * Links searchId to an artian UUID. rowId stays 0 unless it is set.
 */
data class SearchExcludedArtianEntity(
    val rowId: Long = 0L,
    val searchId: UUID,
    val artianId: UUID,
)
