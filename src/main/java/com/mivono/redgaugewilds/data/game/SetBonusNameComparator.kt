/*
 * Orders set bonuses by name only, so bonuses that share a name compare as 0.
 */
package com.mivono.redgaugewilds.data.game

import com.mivono.redgaugewilds.model.SetBonus
import kotlin.comparisons.compareValues

/** 套装奖励按名称升序排列。 */
private class SetBonusNameComparator : Comparator<SetBonus> {
    override fun compare(a: SetBonus, b: SetBonus): Int =
        compareValues(a.name, b.name)
}
