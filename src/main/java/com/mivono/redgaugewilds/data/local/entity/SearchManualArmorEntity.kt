/*
 * Records armor pieces fixed in a saved search, each row pairing a part string with an armor name;
 * the SearchEntity row and the UnlockedArmorEntity row for that name must both exist at insert,
 * and removing either deletes the row.
 */
package com.mivono.redgaugewilds.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * SQLite accepts this reference only if armor_name is the primary key or a unique index of
 * UnlockedArmorEntity; each child column has its own index for lookups and cascades.
 */
@Entity(
    tableName = "search_manual_armor",
    foreignKeys = [
        ForeignKey(
            entity = SearchEntity::class,
            parentColumns = ["id"],
            childColumns = ["search_id"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = UnlockedArmorEntity::class,
            parentColumns = ["armor_name"],
            childColumns = ["armor_name"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["search_id"]), Index(value = ["armor_name"])]
)
/**
 * An armor piece locked into one saved search for a part; removed when the armor is locked again.
 */
data class SearchManualArmorEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "row_id") val rowId: Long = 0L,
    @ColumnInfo(name = "search_id") val searchId: UUID,
    val part: String,
    @ColumnInfo(name = "armor_name") val armorName: String,
)
