/*
 * Orders set bonus requirements by ascending required piece count, e.g. a 2-piece requirement
 * sorts before a 4-piece one.
 */
package com.mivono.redgaugewilds.ui.build

import com.mivono.redgaugewilds.model.SetBonusRequirement

class SetBonusRequirementComparator : Comparator<SetBonusRequirement> {

    override fun compare(
        a: SetBonusRequirement,
        b: SetBonusRequirement,
    ): Int = when {
        a.requiredPieceCount < b.requiredPieceCount -> -1
        a.requiredPieceCount == b.requiredPieceCount -> 0
        else -> 1
    }
}
