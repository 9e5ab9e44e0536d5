/*
 * Serializable armor name and part pair; equality compares both strings.
 */
package com.mivono.redgaugewilds.model

import kotlinx.serialization.Serializable

@Serializable
data class BackupManualArmor(
    val armorName: String,
    val part: String
)
