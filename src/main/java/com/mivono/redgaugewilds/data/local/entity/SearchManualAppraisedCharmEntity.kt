package com.mivono.redgaugewilds.data.local.entity

import java.util.UUID

/**
 * Has the same fields as the excluded appraised row, so only the type tells the two lists apart.
 */
data class SearchManualAppraisedCharmEntity(
    val rowId: Long = 0L,
    val searchId: UUID,
    val appraisedId: UUID,
)
