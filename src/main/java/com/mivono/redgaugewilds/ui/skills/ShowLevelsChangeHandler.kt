/*
 * Forwards the show-levels Boolean to SkillListViewModel without changing it.
 */
package com.mivono.redgaugewilds.ui.skills

private class ShowLevelsChangeHandler(
    private val viewModel: SkillListViewModel,
) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) = viewModel.onShowLevelsChange(show)
}
