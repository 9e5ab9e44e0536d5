/*
 * Plain data holder pairing a group bonus with its requirement list.
 */
package com.mivono.redgaugewilds.model

// 群链接技能：名称、本地化名称与一组同组技能要求。
data class GroupBonus(
    val name: String,
    val localizedName: String,
    val skills: List<GroupBonusRequirement>,
) {
    /**
     * Empty, but lets companion extension functions be declared on GroupBonus.
     */
    companion object
}
