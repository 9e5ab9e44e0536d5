package com.mivono.redgaugewilds.ui.picker

import com.mivono.redgaugewilds.model.Skill

// Maps a list index to the content type of the skill at that position.
class ItemContentTypeAt(
    private val contentType: (Skill) -> Any?,
    private val items: List<Skill>,
) : (Int) -> Any? {
    /**
     * The index must fall within items, or the list lookup throws.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
