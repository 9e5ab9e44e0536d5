/*
 * Holds each skill of a charm as its own row keyed to appraised_charm by charm_id, so one charm
 * can carry many name and level pairs.
 */
package com.mivono.redgaugewilds.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Responsibility: 护石的技能条目（技能名与等级）
 */
@Entity(
    tableName = "appraised_charm_skill",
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
 * Leave rowId at 0 so Room assigns the key on insert; deleting the parent charm deletes these rows
 * too.
 */
data class AppraisedCharmSkillEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "row_id") val rowId: Long = 0,
    @ColumnInfo(name = "charm_id") val charmId: UUID,
    @ColumnInfo(name = "skill_name") val skillName: String,
    val level: Int
)
