/*
 * Breaks ties of a base monster-source comparator by chance, highest first.
 */
package com.mivono.redgaugewilds.data.game

import com.mivono.redgaugewilds.model.MonsterSource
import kotlin.comparisons.compareValues

/** 怪物来源：基础 Comparator 相同时按 chance 降序。 */
private class MonsterSourceChanceThenComparator(
    private val baseComparator: Comparator<MonsterSource>,
) : Comparator<MonsterSource> {
    override fun compare(a: MonsterSource, b: MonsterSource): Int {
        val base = baseComparator.compare(a, b)
        if (base != 0) return base
        // Passing b before a reverses compareValues and gives descending order. With chances 20
        // and 50, the 50 comes first.
        return compareValues(b.chance, a.chance)
    }
}
