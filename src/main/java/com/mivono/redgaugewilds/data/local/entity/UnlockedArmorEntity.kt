package com.mivono.redgaugewilds.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per owned armor piece, keyed by its name.
 */
@Entity(tableName = "unlocked_armor")
data class UnlockedArmorEntity(
    @PrimaryKey @ColumnInfo(name = "armor_name") val armorName: String
)
