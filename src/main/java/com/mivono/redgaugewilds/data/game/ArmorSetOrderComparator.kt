/*
 * Orders armor by the sortOrder of the set that setName looks up in the map. Armor in the same set
 * compares as 0, as do two pieces with no set found.
 */
package com.mivono.redgaugewilds.data.game

import com.mivono.redgaugewilds.model.Armor
import com.mivono.redgaugewilds.model.ArmorSet
import kotlin.comparisons.compareValues

/**
 * 护甲按其套装的 sort_order 升序排序：套装 sort_order 越小越靠前；
 * 找不到所属套装的护甲排在所有套装之后。
 */
private class ArmorSetOrderComparator(
    private val armorSetsByName: Map<String, ArmorSet>,
) : Comparator<Armor> {
    /**
     * Example: sets with orders 3 and 1 put the order-1 armor first. A missing set becomes
     * Int.MAX_VALUE and ties with a set whose order is Int.MAX_VALUE.
     */
    override fun compare(a: Armor, b: Armor): Int =
        compareValues(
            armorSetsByName[a.setName]?.sortOrder ?: Int.MAX_VALUE,
            armorSetsByName[b.setName]?.sortOrder ?: Int.MAX_VALUE,
        )
}
