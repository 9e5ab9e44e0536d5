package com.mivono.redgaugewilds.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A favorited skill, keyed by name.
 */
@Entity(tableName = "favorite_skill")
data class FavoriteSkillEntity(
    @PrimaryKey @ColumnInfo(name = "skill_name") val skillName: String
)
