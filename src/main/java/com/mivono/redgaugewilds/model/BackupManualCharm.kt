/*
 * Serializable value wrapping one charm name string, compared by value.
 */
package com.mivono.redgaugewilds.model

import kotlinx.serialization.Serializable

@Serializable
data class BackupManualCharm(val charmName: String)
