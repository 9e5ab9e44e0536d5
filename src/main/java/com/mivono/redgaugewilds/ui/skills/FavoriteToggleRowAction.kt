/*
 * No-argument row action that passes its captured skill's name to the favorite toggle callback.
 */
package com.mivono.redgaugewilds.ui.skills

import com.mivono.redgaugewilds.model.Skill

internal class FavoriteToggleRowAction(
    private val onFavoriteToggle: (String) -> Unit,
    private val skill: Skill,
) : () -> Unit {
    override fun invoke() = onFavoriteToggle(skill.name)
}
