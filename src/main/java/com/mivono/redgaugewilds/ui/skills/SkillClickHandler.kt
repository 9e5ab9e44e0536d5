/*
 * Forwards a clicked skill name to SkillListViewModel's click handling.
 */
package com.mivono.redgaugewilds.ui.skills

private class SkillClickHandler(
    private val viewModel: SkillListViewModel,
) : (String) -> Unit {
    override fun invoke(name: String) = viewModel.onSkillClick(name)
}
