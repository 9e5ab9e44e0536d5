/*
 * Adapts a per-skill content-type function to the grid's index-based form by looking up the skill
 * at that index in items.
 */
package com.mivono.redgaugewilds.ui.picker

import com.mivono.redgaugewilds.model.Skill

private class SkillLevelContentTypeSelector(
    private val contentType: (Skill) -> Any?,
    private val items: List<Skill>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
