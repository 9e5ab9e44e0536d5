package com.mivono.redgaugewilds.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Instant
import java.util.UUID

/**
 * Responsibility: 存储专属武器
 */
@Entity(tableName = "artian_weapon")
/**
 * Room needs a type converter to store the Instant in createTime.
 */
data class ArtianWeaponEntity(
    @PrimaryKey val id: UUID,
    @ColumnInfo(name = "base_weapon_type") val baseWeaponType: String,
    @ColumnInfo(name = "base_rarity") val baseRarity: Int,
    @ColumnInfo(name = "forged_element") val forgedElement: String,
    @ColumnInfo(name = "forged_element_value") val forgedElementValue: Int,
    @ColumnInfo(name = "config_json") val configJson: String,
    @ColumnInfo(name = "create_time") val createTime: Instant
)
