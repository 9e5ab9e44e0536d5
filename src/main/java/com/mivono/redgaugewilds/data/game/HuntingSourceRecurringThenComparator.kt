/*
 * Adds a recurring-flag tiebreaker to a base hunting-source comparator.
 */
package com.mivono.redgaugewilds.data.game

import com.mivono.redgaugewilds.model.HuntingSource
import kotlin.comparisons.compareValues

/** 狩猎来源：基础 Comparator 相同时 isRecurring=false 的排在前。 */
private class HuntingSourceRecurringThenComparator(
    private val baseComparator: Comparator<HuntingSource>,
) : Comparator<HuntingSource> {
    override fun compare(a: HuntingSource, b: HuntingSource): Int {
        val base = baseComparator.compare(a, b)
        if (base != 0) return base
        // compareValues orders Boolean false before true. Within a base tie, quests with
        // isRecurring=false therefore precede recurring ones.
        return compareValues(a.quest.isRecurring, b.quest.isRecurring)
    }
}
