package com.mivono.redgaugewilds.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

// === Room Entity for EFAConfig ===

@Entity(tableName = "efa_configs")
data class EFAConfigEntity(
    @PrimaryKey val id: UUID,
    val name: String,
    val weaponType: String,
    val hitzoneSourceJson: String,
    val isWoundedPart: Boolean,
    val sharpnessConfigJson: String?,
    val motionValueConfigJson: String?,
    val weaponStateId: String? = null
)
