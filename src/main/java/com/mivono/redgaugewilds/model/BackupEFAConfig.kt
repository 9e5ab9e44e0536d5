package com.mivono.redgaugewilds.model

import kotlinx.serialization.Serializable

/**
 * An EFA configuration in a backup. The JSON columns are carried as stored.
 */
@Serializable
data class BackupEFAConfig(
    val id: String,
    val name: String,
    val weaponType: String,
    val hitzoneSourceJson: String,
    val isWoundedPart: Boolean,
    val sharpnessModeJson: String? = null,
    val motionValueJson: String? = null,
    val weaponStateId: String? = null,
    val skillUptimes: List<BackupEFAConfigUptime> = emptyList(),
    val items: List<BackupEFAConfigItem> = emptyList(),
)

/** A skill uptime of a backed-up EFA configuration. */
@Serializable
data class BackupEFAConfigUptime(
    val skillName: String,
    val uptime: Double,
)

/** An item bonus of a backed-up EFA configuration. */
@Serializable
data class BackupEFAConfigItem(val itemName: String)
