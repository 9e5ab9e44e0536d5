/*
 * A slot defined by the decoration type it takes and its level.
 */
package com.mivono.redgaugewilds.model

data class DecorationSlot(val type: DecorationType, val level: Int)
