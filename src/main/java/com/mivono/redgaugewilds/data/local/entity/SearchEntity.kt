/*
 * Defines the search table, one row per saved search, which the exclusion and manual tables point
 * back to by id.
 */
package com.mivono.redgaugewilds.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Each name may appear in only one row, and deleting the referenced config row sets efa_config_id
 * to null rather than deleting the search.
 */
@Entity(
    tableName = "search",
    foreignKeys = [
        ForeignKey(
            entity = EFAConfigEntity::class,
            parentColumns = ["id"],
            childColumns = ["efa_config_id"],
            onDelete = ForeignKey.SET_NULL
        )
    ],
    indices = [Index(value = ["name"], unique = true), Index(value = ["efa_config_id"])]
)
data class SearchEntity(
    @PrimaryKey val id: UUID,
    val name: String,
    @ColumnInfo(name = "weapon_type") val weaponType: String,
    @ColumnInfo(name = "result_limit") val resultLimit: Int = 5,
    @ColumnInfo(name = "efa_config_id") val efaConfigId: UUID? = null,
)
