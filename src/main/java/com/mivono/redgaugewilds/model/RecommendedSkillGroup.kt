/*
 * Pairs an optional skill category, where null is allowed, with a list of items of any type.
 */
package com.mivono.redgaugewilds.model

data class RecommendedSkillGroup<T>(
    val category: RecommendedSkillCategory?,
    val items: List<T>
)
