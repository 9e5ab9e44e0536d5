package com.mivono.redgaugewilds.data.local.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.time.Instant
import java.util.UUID

/**
 * Responsibility: 存储专属武器
 * Architecture: 为 baseWeaponType 与 baseRarity 建立索引
 */
@Entity(
    tableName = "artian_weapons",
    indices = [Index(value = ["baseWeaponType"]), Index(value = ["baseRarity"])]
)
/**
 * Both indexed columns support filtering. Room needs a type converter to store the Instant in
 * createTime.
 */
data class ArtianWeaponEntity(
    @PrimaryKey val id: UUID,
    val baseWeaponType: String,
    val baseRarity: Int,
    val forgedElement: String,
    val forgedElementValue: Int,
    val configJson: String,
    val createTime: Instant
)
