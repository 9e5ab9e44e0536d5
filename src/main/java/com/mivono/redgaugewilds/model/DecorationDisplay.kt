/*
 * Sorts decorations for display: a decoration with exactly one skill comes before multi-skill or
 * skill-less ones, and two such decorations are ranked by skill, then level, then sortOrder.
 */
@file:JvmName("DecorationKt")

package com.mivono.redgaugewilds.model

// Single-skill decorations first, ordered by skill and level; the rest by sort order.
val decorationDisplayComparator: Comparator<Decoration> = Comparator { a, b ->
    val aSkill = a.skills.singleOrNull()
    val bSkill = b.skills.singleOrNull()
    when {
        aSkill != null && bSkill != null -> {
            val skillComparison = skillDisplayComparator.compare(aSkill.skill, bSkill.skill)
            if (skillComparison != 0) return@Comparator skillComparison
            val levelComparison = aSkill.level.compareTo(bSkill.level)
            if (levelComparison != 0) return@Comparator levelComparison
            a.sortOrder.compareTo(b.sortOrder)
        }
        // Only a has a single skill, so it goes first whatever the sort orders.
        aSkill != null -> -1
        bSkill != null -> 1
        else -> a.sortOrder.compareTo(b.sortOrder)
    }
}
