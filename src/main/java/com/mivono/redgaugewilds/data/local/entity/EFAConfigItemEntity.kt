/*
 * Holds one row per item name enabled for an EFA config, tied to its parent by config_id; the
 * EFAConfigEntity row has to be inserted first, because SQLite rejects a config_id that matches no
 * existing id.
 */
package com.mivono.redgaugewilds.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * The row_id default of 0 lets Room leave the key to SQLite, which assigns a fresh id on each
 * insert.
 */
@Entity(
    tableName = "efa_config_item",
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
 * An item bonus enabled in one EFA config; removed together with the config.
 */
data class EFAConfigItemEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "row_id") val rowId: Long = 0L,
    @ColumnInfo(name = "config_id") val configId: UUID,
    @ColumnInfo(name = "item_name") val itemName: String,
)
