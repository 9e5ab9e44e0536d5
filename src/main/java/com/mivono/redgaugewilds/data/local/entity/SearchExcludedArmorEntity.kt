/*
 * Defines a join table of armor left out of a given search, keyed by armor name rather than by an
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
 * armor_name must match a row of the unlocked armor table, and deleting that row or the search
 * removes the entries here; both columns are indexed for these cascades.
 */
@Entity(
    tableName = "search_excluded_armor",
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
 * A rowId of 0 lets Room assign the key on insert, and nothing stops the same search and armor
 * name from appearing in two rows.
 */
data class SearchExcludedArmorEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "row_id") val rowId: Long = 0L,
    @ColumnInfo(name = "search_id") val searchId: UUID,
    @ColumnInfo(name = "armor_name") val armorName: String,
)
