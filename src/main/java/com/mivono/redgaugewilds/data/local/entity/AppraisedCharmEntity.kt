package com.mivono.redgaugewilds.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Instant
import java.util.UUID

/**
 * Responsibility: 鉴定护石顶层记录
 */
@Entity(tableName = "appraised_charm")
data class AppraisedCharmEntity(
    @PrimaryKey val id: UUID,
    @ColumnInfo(name = "create_time") val createTime: Instant
)
