package com.mivono.redgaugewilds.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per owned catalog weapon, keyed by its name.
 */
@Entity(tableName = "unlocked_weapon")
data class UnlockedWeaponEntity(
    @PrimaryKey @ColumnInfo(name = "weapon_name") val weaponName: String
)
