/*
 * Immutable quest record whose recurrence follows its category.
 */
package com.mivono.redgaugewilds.model

data class Quest(
    val questId: String,
    val localizedName: String,
    val rank: QuestRank,
    val level: Int,
    val category: QuestCategory
) {
    /**
     * Declared in the body, so equals and copy ignore it.
     */
    val isRecurring: Boolean
        get() = category.isRecurring
}
