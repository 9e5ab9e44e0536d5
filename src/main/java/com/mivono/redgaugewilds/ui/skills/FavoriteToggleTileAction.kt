/*
 * No-argument tile action that passes its captured skill's name to the favorite toggle callback.
 */
package com.mivono.redgaugewilds.ui.skills

import com.mivono.redgaugewilds.model.Skill

private class FavoriteToggleTileAction(
    private val onFavoriteToggle: (String) -> Unit,
    private val skill: Skill,
) : () -> Unit {
    override fun invoke() = onFavoriteToggle(skill.name)
}
