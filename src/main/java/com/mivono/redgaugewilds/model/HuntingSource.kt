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
)
