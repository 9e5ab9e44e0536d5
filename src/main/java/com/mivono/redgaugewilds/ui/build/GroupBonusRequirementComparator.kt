/*
 * Orders group bonus requirements by ascending required piece count; equal counts return 0, so a
 * stable sort keeps their original order.
 */
package com.mivono.redgaugewilds.ui.build

import com.mivono.redgaugewilds.model.GroupBonusRequirement

class GroupBonusRequirementComparator : Comparator<GroupBonusRequirement> {

    override fun compare(
        a: GroupBonusRequirement,
        b: GroupBonusRequirement,
    ): Int = when {
        a.requiredPieceCount < b.requiredPieceCount -> -1
        a.requiredPieceCount == b.requiredPieceCount -> 0
        else -> 1
    }
}
