package com.mivono.redgaugewilds.model

/**
 * Asks for the armor's summed [resistance] to be at least [minimumValue].
 */
data class ResistanceRequirement(val resistance: ResistanceType, val minimumValue: Int)
