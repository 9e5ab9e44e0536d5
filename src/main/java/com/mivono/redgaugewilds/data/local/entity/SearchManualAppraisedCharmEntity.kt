/*
 * Links appraised charms to a search in a table shaped like the excluded-appraised one but kept
 * separate, so the two lists never share rows.
 */
package com.mivono.redgaugewilds.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Deleting either the search or the appraised charm removes its rows here, and both columns are
 * indexed so those cascades and per-search lookups avoid a full scan.
 */
@Entity(
    tableName = "search_manual_appraised_charm",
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
 * A rowId of 0 lets Room assign the key on insert; the same search and charm pair may be stored
 * more than once.
 */
data class SearchManualAppraisedCharmEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "row_id") val rowId: Long = 0L,
    @ColumnInfo(name = "search_id") val searchId: UUID,
    @ColumnInfo(name = "appraised_id") val appraisedId: UUID,
)
