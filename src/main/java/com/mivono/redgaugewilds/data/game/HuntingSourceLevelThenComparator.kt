/*
 * Adds quest level as a tiebreaker to a base hunting-source comparator. Within one base group,
 * lower-level quests come first.
 */
package com.mivono.redgaugewilds.data.game

import com.mivono.redgaugewilds.model.HuntingSource
import kotlin.comparisons.compareValues

/** 狩猎来源：基础 Comparator 相同时按任务 level 升序。 */
private class HuntingSourceLevelThenComparator(
    private val baseComparator: Comparator<HuntingSource>,
) : Comparator<HuntingSource> {
    override fun compare(a: HuntingSource, b: HuntingSource): Int {
        val base = baseComparator.compare(a, b)
        // The early return keeps level from overriding any order the base has set.
        if (base != 0) return base
        return compareValues(a.quest.level, b.quest.level)
    }
}
