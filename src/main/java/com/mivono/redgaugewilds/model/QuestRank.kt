/*
 * Quest ranks parsed from lowercase strings, each with an integer for ordering.
 */
package com.mivono.redgaugewilds.model

enum class QuestRank(val rawValue: String, val sortOrder: Int) {
    /**
     * sortOrder puts Low (0) before High (1).
     */
    Low("low", 0),
    High("high", 1);

    companion object {
        fun fromRaw(value: String): QuestRank? = entries.firstOrNull { it.rawValue == value }
    }
}
