/*
 * Wraps SkillListViewModel as a function that toggles favorites by skill name.
 */
package com.mivono.redgaugewilds.ui.skills

private class FavoriteToggleHandler(
    private val viewModel: SkillListViewModel,
) : (String) -> Unit {
    override fun invoke(name: String) = viewModel.onFavoriteToggle(name)
}
