package com.mivono.redgaugewilds.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Marks an armor piece as transcendent. Not linked to unlocked_armor.
 */
@Entity(tableName = "transcendent_armor")
data class TranscendentArmorEntity(
    @PrimaryKey @ColumnInfo(name = "armor_name") val armorName: String
)
