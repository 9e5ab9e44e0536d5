package com.mivono.redgaugewilds.ui.picker

import com.mivono.redgaugewilds.model.Skill

// Maps a list index to the key of the skill at that position.
class ItemKeyAt(
    private val key: (Skill) -> Any,
    private val items: List<Skill>,
) : (Int) -> Any {
    /**
     * The index must fall within items, or the list lookup throws.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
