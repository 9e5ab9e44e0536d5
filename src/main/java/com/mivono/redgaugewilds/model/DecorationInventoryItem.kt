/*
 * Pairs a decoration with a count.
 */
package com.mivono.redgaugewilds.model

data class DecorationInventoryItem(val decoration: Decoration, val count: Int)
