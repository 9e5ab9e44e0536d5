/*
 * Exposes SkillListViewModel's favorites-only change as a plain Boolean callback, passing the
 * value unchanged.
 */
package com.mivono.redgaugewilds.ui.skills

private class FavoritesOnlyHandler(
    private val viewModel: SkillListViewModel,
) : (Boolean) -> Unit {
    override fun invoke(only: Boolean) = viewModel.onShowFavoritesOnlyChange(only)
}
