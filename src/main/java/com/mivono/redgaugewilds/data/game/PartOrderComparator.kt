/*
 * Orders armor purely by the position of its part in the supplied map. For example, with head at 0
 * and chest at 1, chest precedes any unlisted part, and two unlisted parts tie.
 */
package com.mivono.redgaugewilds.data.game

import com.mivono.redgaugewilds.model.Armor
import com.mivono.redgaugewilds.model.ArmorPart
import kotlin.comparisons.compareValues

/** 按部位顺序升序排序；未列出的部位排末尾。 */
private class PartOrderComparator(
    private val partOrder: Map<ArmorPart, Int>,
) : Comparator<Armor> {
    override fun compare(a: Armor, b: Armor): Int =
        compareValues(
            partOrder[a.part] ?: Int.MAX_VALUE,
            partOrder[b.part] ?: Int.MAX_VALUE,
        )
}
