/*
 * Holds one row per skill with its uptime value for an EFA config, linked by config_id; the config
 * row must exist before insert, and deleting it removes these rows.
 */
package com.mivono.redgaugewilds.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Indexing config_id keeps both per-config reads and cascade deletes from scanning the whole
 * table.
 */
@Entity(
    tableName = "efa_config_uptime",
    foreignKeys = [
        ForeignKey(
            entity = EFAConfigEntity::class,
            parentColumns = ["id"],
            childColumns = ["config_id"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["config_id"])]
)
/**
 * A skill's uptime within one EFA config; removed together with the config.
 */
data class EFAConfigUptimeEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "row_id") val rowId: Long = 0L,
    @ColumnInfo(name = "config_id") val configId: UUID,
    @ColumnInfo(name = "skill_name") val skillName: String,
    val uptime: Double,
)
