/*
 * Room row that holds one minimum resistance value of a saved search, tied to that search through
 * search_id.
 */
package com.mivono.redgaugewilds.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Deleting the search deletes its resistance rows by cascade, and the search_id index serves both
 * that cascade and loading a search's rows. No unique index is declared, so one search can hold
 * two rows for the same resistance.
 */
@Entity(
    tableName = "search_resistance",
    foreignKeys = [
        ForeignKey(
            entity = SearchEntity::class,
            parentColumns = ["id"],
            childColumns = ["search_id"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["search_id"])]
)
/**
 * A minimum resistance of one saved search; resistance is the lowercased type name.
 */
data class SearchResistanceEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "row_id") val rowId: Long = 0L,
    @ColumnInfo(name = "search_id") val searchId: UUID,
    val resistance: String,
    @ColumnInfo(name = "minimum_value") val minimumValue: Int,
)
