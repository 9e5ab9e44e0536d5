package com.mivono.redgaugewilds.model

/**
 * Asks for [count] equipment slots of at least [level] to stay free of decorations.
 */
data class EmptySlotRequirement(val level: Int, val count: Int)
