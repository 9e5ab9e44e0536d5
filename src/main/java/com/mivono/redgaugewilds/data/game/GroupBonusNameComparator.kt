/*
 * Orders group bonuses by name only. Equal names compare as 0, so the sort decides their order.
 */
package com.mivono.redgaugewilds.data.game

import com.mivono.redgaugewilds.model.GroupBonus
import kotlin.comparisons.compareValues

/** 团队奖励按名称升序排列。 */
private class GroupBonusNameComparator : Comparator<GroupBonus> {
    override fun compare(a: GroupBonus, b: GroupBonus): Int =
        compareValues(a.name, b.name)
}
