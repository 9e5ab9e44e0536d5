/*
 * Describes one saved build as a Room row: a weapon name or snapshot, five armor slots and a charm
 * as nullable text, a transcendent flag per armor slot, and an optional efa_config link. Because
 * the name index is unique, inserting a build under an existing name fails unless the insert
 * replaces or ignores conflicts. The efa_config_id index lets the SET_NULL cascade find
 * referencing builds without scanning the table.
 */
package com.mivono.redgaugewilds.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Pieces are stored by name, not by reference. efaConfigId refers to an efa_config id; deleting
 * that config sets it to null.
 */
@Entity(
    tableName = "build",
    foreignKeys = [
        ForeignKey(
            entity = EFAConfigEntity::class,
            parentColumns = ["id"],
            childColumns = ["efa_config_id"],
            onDelete = ForeignKey.SET_NULL
        )
    ],
    indices = [Index(value = ["name"], unique = true), Index(value = ["efa_config_id"])]
)
/**
 * Kotlin defaults give new rows no favorite, no transcendent slots, no appraised charm snapshot
 * and no efa_config link, but the caller must supply the id.
 */
data class BuildEntity(
    @PrimaryKey val id: UUID,
    val name: String,
    @ColumnInfo(name = "catalog_weapon_name") val catalogWeaponName: String?,
    @ColumnInfo(name = "artian_snapshot") val artianSnapshot: String?,
    @ColumnInfo(name = "helm_name") val helmName: String?,
    @ColumnInfo(name = "chest_name") val chestName: String?,
    @ColumnInfo(name = "arm_name") val armName: String?,
    @ColumnInfo(name = "waist_name") val waistName: String?,
    @ColumnInfo(name = "leg_name") val legName: String?,
    @ColumnInfo(name = "charm_name") val charmName: String?,
    @ColumnInfo(name = "appraised_charm_snapshot") val appraisedCharmSnapshot: String? = null,
    @ColumnInfo(name = "helm_transcendent") val helmTranscendent: Boolean = false,
    @ColumnInfo(name = "chest_transcendent") val chestTranscendent: Boolean = false,
    @ColumnInfo(name = "arm_transcendent") val armTranscendent: Boolean = false,
    @ColumnInfo(name = "waist_transcendent") val waistTranscendent: Boolean = false,
    @ColumnInfo(name = "leg_transcendent") val legTranscendent: Boolean = false,
    @ColumnInfo(name = "efa_config_id") val efaConfigId: UUID? = null,
    @ColumnInfo(name = "is_favorite") val isFavorite: Boolean = false
)
