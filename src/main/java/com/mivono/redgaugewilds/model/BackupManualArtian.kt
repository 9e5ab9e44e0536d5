/*
 * Serializable value wrapping one artian id string, compared by value.
 */
package com.mivono.redgaugewilds.model

import kotlinx.serialization.Serializable

@Serializable
data class BackupManualArtian(val artianId: String)
