/*
 * Defines a join table of artian weapons left out of a given search, linked to them by their UUID
 * id.
 */
package com.mivono.redgaugewilds.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Deleting either the search or the artian weapon removes its rows here, and both columns are
 * indexed so those cascades and per-search lookups avoid a full scan.
 */
@Entity(
    tableName = "search_excluded_artian",
    foreignKeys = [
        ForeignKey(
            entity = SearchEntity::class,
            parentColumns = ["id"],
            childColumns = ["search_id"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = ArtianWeaponEntity::class,
            parentColumns = ["id"],
            childColumns = ["artian_id"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["search_id"]), Index(value = ["artian_id"])]
)
/**
 * A rowId of 0 lets Room assign the key on insert; the same search and artian pair may be stored
 * more than once.
 */
data class SearchExcludedArtianEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "row_id") val rowId: Long = 0L,
    @ColumnInfo(name = "search_id") val searchId: UUID,
    @ColumnInfo(name = "artian_id") val artianId: UUID,
)
