/*
 * Orders weapon recommended skills by sortOrder alone. Skills with equal sortOrder compare as 0,
 * so their relative order depends on the sort.
 */
package com.mivono.redgaugewilds.data.game

import com.mivono.redgaugewilds.model.WeaponRecommendedSkill
import kotlin.comparisons.compareValues

/**
 * 推荐技能按 sort_order 升序排序。
 */
private class RecommendedSkillSortOrderComparator : Comparator<WeaponRecommendedSkill> {
    override fun compare(a: WeaponRecommendedSkill, b: WeaponRecommendedSkill): Int =
        compareValues(a.sortOrder, b.sortOrder)
}
