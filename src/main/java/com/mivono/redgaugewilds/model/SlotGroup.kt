/*
 * Holds an ordered list of slots, each a level with an optional decoration.
 */
package com.mivono.redgaugewilds.model

data class SlotGroup(val slots: List<Slot>) {

    data class Slot(val level: Int, val decoration: Decoration?)
}
