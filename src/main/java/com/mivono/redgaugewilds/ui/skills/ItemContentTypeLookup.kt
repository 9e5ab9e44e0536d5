/*
 * Turns a per-skill content type function into one keyed by list index, reading the skill from the
 * captured list.
 */
package com.mivono.redgaugewilds.ui.skills

import com.mivono.redgaugewilds.model.Skill

private class ItemContentTypeLookup(
    private val contentType: (Skill) -> Any?,
    private val items: List<Skill>,
) : (Int) -> Any? {
    /**
     * Index must be within items, otherwise the list lookup throws.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
