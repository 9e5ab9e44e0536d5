/*
 * Breaks ties of a base hunting-source comparator by chance, highest first.
 */
package com.mivono.redgaugewilds.data.game

import com.mivono.redgaugewilds.model.HuntingSource
import kotlin.comparisons.compareValues

/** 狩猎来源：基础 Comparator 相同时按 chance 降序；chance=null 视为 -1，沉到末尾。 */
private class HuntingSourceChanceThenComparator(
    private val baseComparator: Comparator<HuntingSource>,
) : Comparator<HuntingSource> {
    override fun compare(a: HuntingSource, b: HuntingSource): Int {
        val base = baseComparator.compare(a, b)
        if (base != 0) return base
        // Mapping null to -1 places an unknown chance after every non-negative one. For example,
        // 70, null and 30 sort as 70, 30, null.
        val aChance = a.chance ?: -1
        val bChance = b.chance ?: -1
        return compareValues(bChance, aChance)
    }
}
