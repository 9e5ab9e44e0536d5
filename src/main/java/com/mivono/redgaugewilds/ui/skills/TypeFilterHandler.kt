/*
 * Forwards a selected SkillType to SkillListViewModel's type filter change handler.
 */
package com.mivono.redgaugewilds.ui.skills

import com.mivono.redgaugewilds.model.SkillType

private class TypeFilterHandler(
    private val viewModel: SkillListViewModel,
) : (SkillType) -> Unit {
    override fun invoke(type: SkillType) = viewModel.onTypeFilterChange(type)
}
