/*
 * Immutable record of weapon, element and raw config-JSON fields, encodable and decodable with
 * kotlinx.serialization.
 */
package com.mivono.redgaugewilds.model

import kotlinx.serialization.Serializable

@Serializable
data class BackupArtian(
    val id: String,
    val baseWeaponType: String,
    val baseRarity: Int,
    val forgedElement: String,
    val forgedElementValue: Int,
    val configJson: String,
    val createTime: Long
)
