package com.mivono.redgaugewilds.model

/**
 * 单个装备的一处狩猎来源。
 *
 * @property quest 提供该装备的任务
 * @property kind 奖励来源类型
 * @property chance 该来源对应的概率，可能为 null
 */
data class HuntingSource(
    val quest: Quest,
    val kind: HuntingKind,
    val chance: Int?,
) {
    /**
     * Sort group of the source: the quest's own reward table (0) before drops of the monsters
     * in the quest (1).
     */
    val rewardGroup: Int
        get() = if (kind == HuntingKind.QuestReward) 0 else 1
}
