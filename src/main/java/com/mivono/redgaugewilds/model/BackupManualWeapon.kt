package com.mivono.redgaugewilds.model

import kotlinx.serialization.Serializable

/**
 * A catalog weapon locked into a backed-up search, by name.
 */
@Serializable
data class BackupManualWeapon(val weaponName: String)
