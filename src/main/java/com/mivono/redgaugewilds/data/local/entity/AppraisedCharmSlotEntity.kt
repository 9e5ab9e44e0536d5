package com.mivono.redgaugewilds.data.local.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Responsibility: 护石的镶嵌槽
 * Architecture: 以 sortOrder 持久化槽位顺序
 */
@Entity(
    tableName = "appraised_charm_slots",
    foreignKeys = [
        ForeignKey(
            entity = AppraisedCharmEntity::class,
            parentColumns = ["id"],
            childColumns = ["charmId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["charmId"])]
)
/**
 * rowId is generated on insert and does not record slot position. Relation lists are not ordered,
 * so callers must sort by sortOrder. Slot rows are deleted along with their charm.
 */
data class AppraisedCharmSlotEntity(
    @PrimaryKey(autoGenerate = true) val rowId: Long = 0,
    val charmId: UUID,
    val type: String,
    val level: Int,
    val sortOrder: Int
)
