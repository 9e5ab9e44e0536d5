package com.mivono.redgaugewilds.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per owned catalog charm, keyed by its name.
 */
@Entity(tableName = "unlocked_charm")
data class UnlockedCharmEntity(
    @PrimaryKey @ColumnInfo(name = "charm_name") val charmName: String
)
