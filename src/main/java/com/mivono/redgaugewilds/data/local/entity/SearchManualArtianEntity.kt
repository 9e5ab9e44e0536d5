/*
 * Records Artian weapons fixed in a saved search as pairs of search id and weapon id; both the
 * SearchEntity and ArtianWeaponEntity rows must exist at insert, and deleting either deletes the
 * pair.
 */
package com.mivono.redgaugewilds.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Both columns are indexed so cascades from either parent find matching rows without a full scan.
 */
@Entity(
    tableName = "search_manual_artian",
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
 * An Artian weapon locked into one saved search; removed when the weapon is deleted.
 */
data class SearchManualArtianEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "row_id") val rowId: Long = 0L,
    @ColumnInfo(name = "search_id") val searchId: UUID,
    @ColumnInfo(name = "artian_id") val artianId: UUID,
)
