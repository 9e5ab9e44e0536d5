/*
 * Forwards a selected WeaponType to SkillListViewModel's weapon type filter change handler.
 */
package com.mivono.redgaugewilds.ui.skills

import com.mivono.redgaugewilds.model.WeaponType

private class WeaponTypeFilterHandler(
    private val viewModel: SkillListViewModel,
) : (WeaponType) -> Unit {
    override fun invoke(type: WeaponType) = viewModel.onWeaponTypeFilterChange(type)
}
