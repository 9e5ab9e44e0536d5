package com.mivono.redgaugewilds.data.local.entity

import androidx.room.ColumnInfo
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
    tableName = "build_decoration",
    foreignKeys = [
        ForeignKey(
            entity = BuildEntity::class,
            parentColumns = ["id"],
            childColumns = ["build_id"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index(value = ["build_id"])
    ]
)
/**
 * Deleting a build also deletes its socket rows. decorationName is a plain name with no link to
 * another table.
 */
data class BuildDecorationEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "row_id") val rowId: Long = 0,
    @ColumnInfo(name = "build_id") val buildId: UUID,
    @ColumnInfo(name = "decoration_name") val decorationName: String,
    @ColumnInfo(name = "equipment_type") val equipmentType: String,
    @ColumnInfo(name = "slot_index") val slotIndex: Int
)
