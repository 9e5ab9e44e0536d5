/*
 * Breaks ties left by a base hunting-source comparator with the quest's localized name, in
 * ascending order. Sources whose base result and name both match compare as 0.
 */
package com.mivono.redgaugewilds.data.game

import com.mivono.redgaugewilds.model.HuntingSource
import kotlin.comparisons.compareValues

/** 狩猎来源：基础 Comparator 相同时按任务本地化名称升序。 */
private class HuntingSourceNameThenComparator(
    private val baseComparator: Comparator<HuntingSource>,
) : Comparator<HuntingSource> {
    override fun compare(a: HuntingSource, b: HuntingSource): Int {
        val base = baseComparator.compare(a, b)
        if (base != 0) return base
        return compareValues(a.quest.localizedName, b.quest.localizedName)
    }
}
