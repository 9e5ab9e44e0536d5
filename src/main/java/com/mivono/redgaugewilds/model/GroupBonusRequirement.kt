package com.mivono.redgaugewilds.model

// 群链接的一条同组技能要求：技能、激活档位 [activatedLevel] 与所需件数 [requiredPieceCount]。
data class GroupBonusRequirement(
    val skill: Skill,
    val activatedLevel: Int,
    val requiredPieceCount: Int,
)
