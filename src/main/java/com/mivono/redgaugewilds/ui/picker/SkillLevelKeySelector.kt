/*
 * Maps a grid index to the key that the key function gives for the skill at that position in
 * items.
 */
package com.mivono.redgaugewilds.ui.picker

import com.mivono.redgaugewilds.model.Skill

private class SkillLevelKeySelector(
    private val key: (Skill) -> Any,
    private val items: List<Skill>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
