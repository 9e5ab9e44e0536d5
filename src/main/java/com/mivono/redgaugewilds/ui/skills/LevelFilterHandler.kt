/*
 * Forwards a level filter choice, which may be null, to SkillListViewModel.
 */
package com.mivono.redgaugewilds.ui.skills

private class LevelFilterHandler(
    private val viewModel: SkillListViewModel,
) : (Int?) -> Unit {
    override fun invoke(level: Int?) = viewModel.onLevelFilterChange(level)
}
