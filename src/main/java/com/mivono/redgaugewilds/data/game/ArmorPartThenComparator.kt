/*
 * Orders armor by a supplied base comparator first. It consults part order only when the base
 * returns 0, so the base decides every nonzero case.
 */
package com.mivono.redgaugewilds.data.game

import com.mivono.redgaugewilds.model.Armor
import com.mivono.redgaugewilds.model.ArmorPart
import kotlin.comparisons.compareValues

/**
 * 组合排序：基础 Comparator 相同无法裁决时，按部位顺序升序；
 * 未列出的部位排末尾。
 */
private class ArmorPartThenComparator(
    private val baseComparator: Comparator<Armor>,
    private val partOrder: Map<ArmorPart, Int>,
) : Comparator<Armor> {
    override fun compare(a: Armor, b: Armor): Int {
        val base = baseComparator.compare(a, b)
        if (base != 0) return base
        // compareValues compares rather than subtracts, so the Int.MAX_VALUE fallback cannot
        // overflow.
        return compareValues(
            partOrder[a.part] ?: Int.MAX_VALUE,
            partOrder[b.part] ?: Int.MAX_VALUE,
        )
    }
}
