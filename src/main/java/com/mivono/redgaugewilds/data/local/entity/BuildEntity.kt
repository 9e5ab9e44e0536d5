package com.mivono.redgaugewilds.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Pieces are stored by name, not by reference. efaConfigId matches an efa_configs id but declares
 * no foreign key, so deleting that config leaves this value unchanged.
 */
@Entity(tableName = "builds")
data class BuildEntity(
    @PrimaryKey val id: UUID,
    val name: String,
    val catalogWeaponName: String?,
    val artianSnapshot: String?,
    val helmName: String?,
    val chestName: String?,
    val armName: String?,
    val waistName: String?,
    val legName: String?,
    val charmName: String?,
    val appraisedCharmSnapshot: String? = null,
    val helmTranscendent: Boolean = false,
    val chestTranscendent: Boolean = false,
    val armTranscendent: Boolean = false,
    val waistTranscendent: Boolean = false,
    val legTranscendent: Boolean = false,
    val efaConfigId: UUID? = null,
    val isFavorite: Boolean = false
)
