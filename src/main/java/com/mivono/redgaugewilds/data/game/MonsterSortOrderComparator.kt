/*
 * Orders monsters by their own sortOrder only. For example, 2 comes before 5, and equal values
 * compare as 0.
 */
package com.mivono.redgaugewilds.data.game

import com.mivono.redgaugewilds.model.Monster
import kotlin.comparisons.compareValues

/**
 * 怪物按 sort_order 升序排序。
 */
private class MonsterSortOrderComparator : Comparator<Monster> {
    override fun compare(a: Monster, b: Monster): Int =
        compareValues(a.sortOrder, b.sortOrder)
}
