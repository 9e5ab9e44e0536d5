package com.mivono.redgaugewilds.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

// === Room Entity for EFAConfig ===

@Entity(tableName = "efa_config")
data class EFAConfigEntity(
    @PrimaryKey val id: UUID,
    val name: String,
    @ColumnInfo(name = "weapon_type") val weaponType: String,
    @ColumnInfo(name = "hitzone_source_json") val hitzoneSourceJson: String,
    @ColumnInfo(name = "is_wounded_part") val isWoundedPart: Boolean,
    @ColumnInfo(name = "sharpness_config_json") val sharpnessConfigJson: String?,
    @ColumnInfo(name = "motion_value_config_json") val motionValueConfigJson: String?,
    @ColumnInfo(name = "weapon_state_id") val weaponStateId: String? = null
)
