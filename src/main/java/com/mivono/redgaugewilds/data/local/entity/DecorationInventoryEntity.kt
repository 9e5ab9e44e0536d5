/*
 * Room row holding a count per decoration, keyed by name so each name has at most one row.
 */
package com.mivono.redgaugewilds.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "decoration_inventory")
data class DecorationInventoryEntity(
    @PrimaryKey @ColumnInfo(name = "decoration_name") val decorationName: String,
    val count: Int
)
