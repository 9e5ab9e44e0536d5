/*
 * Primary ordering for hunting sources, using rank sortOrder only. It returns 0 within a rank, so
 * a wrapping comparator can refine the order there.
 */
package com.mivono.redgaugewilds.data.game

import com.mivono.redgaugewilds.model.HuntingSource
import kotlin.comparisons.compareValues

/** 狩猎来源：按任务 rank 的 sortOrder 升序排列。 */
private class HuntingSourceRankComparator : Comparator<HuntingSource> {
    override fun compare(a: HuntingSource, b: HuntingSource): Int =
        compareValues(a.quest.rank.sortOrder, b.quest.rank.sortOrder)
}
