/*
 * Invoking this no-argument action hands the held skill's name to the favorite-toggle callback.
 */
package com.mivono.redgaugewilds.ui.picker

import com.mivono.redgaugewilds.model.Skill

internal class ListFavoriteToggleAction(
    private val onFavoriteToggle: (String) -> Unit,
    private val skill: Skill,
) : () -> Unit {
    override fun invoke() {
        onFavoriteToggle(skill.name)
    }
}
