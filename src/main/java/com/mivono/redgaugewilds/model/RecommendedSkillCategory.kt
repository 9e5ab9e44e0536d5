/*
 * Parses snake_case skill category strings into enum cases; fromRaw returns null for any string it
 * does not match exactly.
 */
package com.mivono.redgaugewilds.model

enum class RecommendedSkillCategory(val rawValue: String) {
    CoreAttack("core_attack"),
    CoreDefense("core_defense"),
    Sharpness("sharpness"),
    Comfort("comfort"),
    Situational("situational"),
    Styles("styles"),
    ThisHunt("this_hunt");

    companion object {
        fun fromRaw(value: String): RecommendedSkillCategory? = entries.firstOrNull { it.rawValue == value }
    }
}
