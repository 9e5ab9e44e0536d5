/*
 * Turns a skill and a name callback into a no-argument action that passes the skill's name when
 * invoked.
 */
package com.mivono.redgaugewilds.ui.picker

import com.mivono.redgaugewilds.model.Skill

internal class FavoriteToggleAction(
    private val onFavoriteToggle: (String) -> Unit,
    private val skill: Skill,
) : () -> Unit {
    override fun invoke() {
        onFavoriteToggle(skill.name)
    }
}
