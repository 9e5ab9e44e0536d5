/*
 * Primary ordering for monster sources, using rank sortOrder only. Sources within one rank compare
 * as 0, which leaves their further order to a wrapping comparator or the sort.
 */
package com.mivono.redgaugewilds.data.game

import com.mivono.redgaugewilds.model.MonsterSource
import kotlin.comparisons.compareValues

/** 怪物来源：按 rank 的 sortOrder 升序排列。 */
private class MonsterSourceRankComparator : Comparator<MonsterSource> {
    override fun compare(a: MonsterSource, b: MonsterSource): Int =
        compareValues(a.rank.sortOrder, b.rank.sortOrder)
}
