package com.mivono.redgaugewilds.data.local.entity

import java.util.UUID

/**
 * Holds the weapon by its name. Many rows may share one searchId.
 */
data class SearchExcludedWeaponEntity(
    val rowId: Long = 0L,
    val searchId: UUID,
    val weaponName: String,
)
