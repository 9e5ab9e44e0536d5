/*
 * Maps a grid index to the content type of the skill at that position.
 */
package com.mivono.redgaugewilds.ui.skills

import com.mivono.redgaugewilds.model.Skill

private class SkillGridContentType(
    private val contentType: (Skill) -> Any?, val items: List<Skill>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
