/*
 * Defines a join table of weapons left out of a given search, keyed by weapon name rather than by
 * an id.
 */
package com.mivono.redgaugewilds.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * weapon_name must match a row of the unlocked weapon table, and deleting that row or the search
 * removes the entries here; both columns are indexed for these cascades.
 */
@Entity(
    tableName = "search_excluded_weapon",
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
 * A rowId of 0 lets Room assign the key on insert, and nothing stops the same search and weapon
 * name from appearing in two rows.
 */
data class SearchExcludedWeaponEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "row_id") val rowId: Long = 0L,
    @ColumnInfo(name = "search_id") val searchId: UUID,
    @ColumnInfo(name = "weapon_name") val weaponName: String,
)
