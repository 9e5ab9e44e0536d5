package com.mivono.redgaugewilds.data.local.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Responsibility: 护石的技能条目（技能名与等级）
 */
@Entity(
    tableName = "appraised_charm_skills",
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
 * Each skill row belongs to one charm and is deleted along with it. A rowId of 0 lets Room assign
 * the key on insert.
 */
data class AppraisedCharmSkillEntity(
    @PrimaryKey(autoGenerate = true) val rowId: Long = 0,
    val charmId: UUID,
    val skillName: String,
    val level: Int
)
