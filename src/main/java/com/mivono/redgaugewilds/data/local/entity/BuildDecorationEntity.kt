package com.mivono.redgaugewilds.data.local.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Responsibility: 构筑与装饰品的多对多中间表，支持多部位镶嵌
 * Architecture: 删除构筑时级联删除其镶嵌记录
 */
@Entity(
    tableName = "build_decoration_cross_ref",
    foreignKeys = [
        ForeignKey(
            entity = LoadoutBuildEntity::class,
            parentColumns = ["id"],
            childColumns = ["buildId"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = DecorationEntity::class,
            parentColumns = ["name"],
            childColumns = ["decorationName"],
            onDelete = ForeignKey.RESTRICT
        )
    ],
    indices = [
        Index(value = ["buildId"]),
        Index(value = ["decorationName"]),
        Index(value = ["equipmentType", "slotIndex", "buildId"], unique = true)
    ]
)
/**
 * Deleting a build also deletes its socket rows. A decoration cannot be deleted while any build
 * still uses it. The unique index lets each slot of an equipment type in a build hold at most one
 * decoration.
 */
data class BuildDecorationEntity(
    @PrimaryKey(autoGenerate = true) val rowId: Long = 0,
    val buildId: UUID,
    val decorationName: String,
    val equipmentType: String,
    val slotIndex: Int
)
