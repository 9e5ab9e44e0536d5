package com.mivono.redgaugewilds.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A favorited decoration, keyed by name.
 */
@Entity(tableName = "favorite_decoration")
data class FavoriteDecorationEntity(
    @PrimaryKey @ColumnInfo(name = "decoration_name") val decorationName: String
)
