package com.mivono.redgaugewilds.data.local.entity

import java.util.UUID

/**
 * Links a search to an appraised charm by UUID. rowId counts in equality.
 */
data class SearchExcludedAppraisedCharmEntity(
    val rowId: Long = 0L,
    val searchId: UUID,
    val appraisedId: UUID,
)
