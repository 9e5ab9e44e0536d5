package com.mivono.redgaugewilds.data.local.entity

import java.util.UUID

/**
 * One saved search. resultLimit defaults to 5, and efaConfigId may be null.
 */
data class SearchEntity(
    val id: UUID,
    val name: String,
    val weaponType: String,
    val resultLimit: Int = 5,
    val efaConfigId: UUID? = null,
)
