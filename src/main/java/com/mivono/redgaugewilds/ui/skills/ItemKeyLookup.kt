/*
 * Maps a list index to the key of the skill at that position in the captured list.
 */
package com.mivono.redgaugewilds.ui.skills

import com.mivono.redgaugewilds.model.Skill

private class ItemKeyLookup(
    private val key: (Skill) -> Any,
    private val items: List<Skill>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
