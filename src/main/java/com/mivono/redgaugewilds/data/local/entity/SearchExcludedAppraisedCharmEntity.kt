/*
 * Defines a join table listing appraised charms left out of a given search, with one row per
 * search-and-charm pair.
 */
package com.mivono.redgaugewilds.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Deleting either the search or the appraised charm removes the matching rows here, and both
 * columns are indexed so those cascades and per-search lookups avoid a full scan.
 */
@Entity(
    tableName = "search_excluded_appraised_charm",
    foreignKeys = [
        ForeignKey(
            entity = SearchEntity::class,
            parentColumns = ["id"],
            childColumns = ["search_id"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = AppraisedCharmEntity::class,
            parentColumns = ["id"],
            childColumns = ["appraised_id"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["search_id"]), Index(value = ["appraised_id"])]
)
/**
 * A rowId of 0 lets Room assign the key on insert; no index makes the search-and-charm pair
 * unique, so the same pair can be stored twice.
 */
data class SearchExcludedAppraisedCharmEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "row_id") val rowId: Long = 0L,
    @ColumnInfo(name = "search_id") val searchId: UUID,
    @ColumnInfo(name = "appraised_id") val appraisedId: UUID,
)
