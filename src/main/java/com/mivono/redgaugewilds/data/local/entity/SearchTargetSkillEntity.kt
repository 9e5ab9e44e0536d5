/*
 * Room row that holds one target skill and its level for a saved search, tied to that search
 * through search_id.
 */
package com.mivono.redgaugewilds.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Deleting the search deletes its skill rows by cascade, and the search_id index serves that
 * cascade and loading. No unique index is declared, so one search can hold two rows with the same
 * skill_name.
 */
@Entity(
    tableName = "search_target_skill",
    foreignKeys = [
        ForeignKey(
            entity = SearchEntity::class,
            parentColumns = ["id"],
            childColumns = ["search_id"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["search_id"])]
)
/**
 * A target skill level of one saved search.
 */
data class SearchTargetSkillEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "row_id") val rowId: Long = 0L,
    @ColumnInfo(name = "search_id") val searchId: UUID,
    @ColumnInfo(name = "skill_name") val skillName: String,
    val level: Int,
)
