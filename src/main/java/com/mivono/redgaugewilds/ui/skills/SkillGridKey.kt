/*
 * Maps a grid index to the key produced for that skill.
 */
package com.mivono.redgaugewilds.ui.skills

import com.mivono.redgaugewilds.model.Skill

private class SkillGridKey(
    private val key: (Skill) -> Any, val items: List<Skill>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
