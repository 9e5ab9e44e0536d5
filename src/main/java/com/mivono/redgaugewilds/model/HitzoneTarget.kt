package com.mivono.redgaugewilds.model

/**
 * 狩猎部位的命中区域。
 *
 * @property monsterName 怪物名称
 * @property partName 部位名称
 * @property hitzones 命中区域数值
 * @property isWoundedPart 是否为伤口部位
 */
data class HitzoneTarget(
    val monsterName: String? = null,
    val partName: String? = null,
    val hitzones: Hitzones = Hitzones(),
    val isWoundedPart: Boolean = false,
)
