/*
 * Maps quest category strings to enum cases, each flagged as recurring or not.
 */
package com.mivono.redgaugewilds.model

enum class QuestCategory(val rawValue: String, val isRecurring: Boolean) {
    Assigned("assigned", false),
    Optional("optional", false),
    Event("event", true),
    Challenge("challenge", true);

    companion object {
        /**
         * Exact, case-sensitive match; an unknown string returns null.
         */
        fun fromRaw(value: String): QuestCategory? = entries.firstOrNull { it.rawValue == value }
    }
}
