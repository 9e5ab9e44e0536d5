package com.mivono.redgaugewilds.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A favorited armor piece, keyed by name.
 */
@Entity(tableName = "favorite_armor")
data class FavoriteArmorEntity(
    @PrimaryKey @ColumnInfo(name = "armor_name") val armorName: String
)
