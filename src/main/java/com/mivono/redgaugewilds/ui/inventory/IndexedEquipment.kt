/*
 * Wraps an item of any type together with a text string.
 */
package com.mivono.redgaugewilds.ui.inventory

data class IndexedEquipment<T>(
    val item: T,
    val text: String,
)
