/*
 * Room row that ties one saved search to one weapon name. Both columns are foreign keys, so the
 * row can exist only while its search row and its unlocked_weapon row both exist.
 */
package com.mivono.redgaugewilds.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Deleting either parent deletes this row by cascade, and on insert weapon_name must match an
 * existing unlocked_weapon row. Each child column has its own index, so cascades and lookups by
 * search or by weapon don't scan the whole table.
 */
@Entity(
    tableName = "search_manual_weapon",
    foreignKeys = [
        ForeignKey(
            entity = SearchEntity::class,
            parentColumns = ["id"],
            childColumns = ["search_id"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = UnlockedWeaponEntity::class,
            parentColumns = ["weapon_name"],
            childColumns = ["weapon_name"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["search_id"]), Index(value = ["weapon_name"])]
)
/**
 * A catalog weapon locked into one saved search; removed when the weapon is locked again.
 */
data class SearchManualWeaponEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "row_id") val rowId: Long = 0L,
    @ColumnInfo(name = "search_id") val searchId: UUID,
    @ColumnInfo(name = "weapon_name") val weaponName: String,
)
