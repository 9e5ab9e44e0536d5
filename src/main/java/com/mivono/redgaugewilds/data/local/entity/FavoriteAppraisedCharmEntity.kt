/*
 * Marks an appraised charm as a favorite by storing only its id, which is both primary key and
 * foreign key, so a charm is favorited at most once and an id with no AppraisedCharmEntity row
 * cannot be inserted.
 */
package com.mivono.redgaugewilds.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * A favorited appraised charm. Deleting the charm deletes this row with it.
 */
@Entity(
    tableName = "favorite_appraised_charm",
    foreignKeys = [
        ForeignKey(
            entity = AppraisedCharmEntity::class,
            parentColumns = ["id"],
            childColumns = ["appraised_id"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class FavoriteAppraisedCharmEntity(
    @PrimaryKey @ColumnInfo(name = "appraised_id") val appraisedId: UUID
)
