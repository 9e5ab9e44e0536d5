/*
 * Stores each slot of a charm as a row linked to appraised_charm by charm_id and deleted along
 * with that charm; sortOrder holds the slot's position so the sequence can be rebuilt when read
 * back.
 */
package com.mivono.redgaugewilds.data.local.entity

import androidx.room.ColumnInfo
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
    tableName = "appraised_charm_slot",
    foreignKeys = [
        ForeignKey(
            entity = AppraisedCharmEntity::class,
            parentColumns = ["id"],
            childColumns = ["charm_id"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["charm_id"])]
)
/**
 * type and level describe one slot; rowId 0 lets Room generate the key on insert.
 */
data class AppraisedCharmSlotEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "row_id") val rowId: Long = 0,
    @ColumnInfo(name = "charm_id") val charmId: UUID,
    val type: String,
    val level: Int,
    @ColumnInfo(name = "sort_order") val sortOrder: Int
)
