/*
 * Serializable value holding one appraised-charm id; kotlinx.serialization generates its
 * serializer.
 */
package com.mivono.redgaugewilds.model

import kotlinx.serialization.Serializable

@Serializable
data class BackupManualAppraisedCharm(val appraisedId: String)
