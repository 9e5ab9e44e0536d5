package com.mivono.redgaugewilds.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * A favorited Artian weapon. Deleting the weapon deletes this row with it.
 */
@Entity(
    tableName = "favorite_artian",
    foreignKeys = [
        ForeignKey(
            entity = ArtianWeaponEntity::class,
            parentColumns = ["id"],
            childColumns = ["artian_id"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class FavoriteArtianEntity(
    @PrimaryKey @ColumnInfo(name = "artian_id") val artianId: UUID
)
