/*
 * Breaks ties of a base monster-source comparator with monsterName in ascending order. Sources for
 * the same monster end up adjacent within a base group.
 */
package com.mivono.redgaugewilds.data.game

import com.mivono.redgaugewilds.model.MonsterSource
import kotlin.comparisons.compareValues

/** 怪物来源：基础 Comparator 相同时按怪物本地化名称升序。 */
private class MonsterSourceNameThenComparator(
    private val baseComparator: Comparator<MonsterSource>,
) : Comparator<MonsterSource> {
    override fun compare(a: MonsterSource, b: MonsterSource): Int {
        val base = baseComparator.compare(a, b)
        if (base != 0) return base
        return compareValues(a.monsterName, b.monsterName)
    }
}
