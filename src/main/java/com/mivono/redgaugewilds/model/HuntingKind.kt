/*
 * Pairs each reward kind with a lowercase snake_case string and resolves kinds back from that
 * string.
 */
package com.mivono.redgaugewilds.model

/**
 * 狩猎奖励的来源类型。用于描述一件装备具体从哪种奖励阶段可以获得。
 */
enum class HuntingKind(val rawValue: String) {
    TargetReward("target_reward"),
    Carve("carve"),
    CarveSevered("carve_severed"),
    CarveRotten("carve_rotten"),
    CarveRottenSevered("carve_rotten_severed"),
    CarveCrystallized("carve_crystallized"),
    BrokenPart("broken_part"),
    BrokenFragment("broken_fragment"),
    WoundDestroyed("wound_destroyed"),
    TemperedWoundDestroyed("tempered_wound_destroyed"),
    EndemicCapture("endemic_capture"),
    SlingerGather("slinger_gather"),
    Drop("drop"),
    QuestReward("quest_reward");

    companion object {
        /**
         * Scans entries in order and compares rawValue exactly, so case matters; an unknown string
         * yields null instead of throwing as valueOf would.
         */
        fun fromRaw(value: String): HuntingKind? = entries.firstOrNull { it.rawValue == value }
    }
}
