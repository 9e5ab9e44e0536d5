/*
 * Stores the empty slot requirements of a saved search as level and count pairs, one row each,
 * linked to SearchEntity through search_id; inserting needs the search row first, and deleting the
 * search clears its rows.
 */
package com.mivono.redgaugewilds.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

@Entity(
    tableName = "search_empty_slot",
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
 * An empty slot requirement of one saved search: count slots of this level.
 */
data class SearchEmptySlotEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "row_id") val rowId: Long = 0L,
    @ColumnInfo(name = "search_id") val searchId: UUID,
    val level: Int,
    val count: Int,
)
