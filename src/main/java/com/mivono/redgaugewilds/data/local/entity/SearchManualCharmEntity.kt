/*
 * Records catalog charms fixed in a saved search, one row per charm name, and needs both the
 * SearchEntity row and the UnlockedCharmEntity row for that name at insert; deleting either one
 * deletes the row.
 */
package com.mivono.redgaugewilds.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * The generated row_id is the only key, so nothing here stops the same charm name being stored
 * twice for one search.
 */
@Entity(
    tableName = "search_manual_charm",
    foreignKeys = [
        ForeignKey(
            entity = SearchEntity::class,
            parentColumns = ["id"],
            childColumns = ["search_id"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = UnlockedCharmEntity::class,
            parentColumns = ["charm_name"],
            childColumns = ["charm_name"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["search_id"]), Index(value = ["charm_name"])]
)
/**
 * A catalog charm locked into one saved search; removed when the charm is locked again.
 */
data class SearchManualCharmEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "row_id") val rowId: Long = 0L,
    @ColumnInfo(name = "search_id") val searchId: UUID,
    @ColumnInfo(name = "charm_name") val charmName: String,
)
