package com.mivono.redgaugewilds.model

import kotlinx.serialization.Serializable

/**
 * The top level of a backup file. type and version identify it; BackupCodec.parse refuses any
 * other pair.
 */
@Serializable
data class BackupEnvelope(
    val type: String,
    val version: Int,
    val backup: BackupData,
) {
    companion object {
        /** Wraps [backup] with the current type and version markers. */
        fun of(backup: BackupData): BackupEnvelope = BackupEnvelope(type = "backup", version = 1, backup = backup)
    }
}
