package com.mivono.redgaugewilds.model

/**
 * One step of a set bonus: the skill and the level it activates once [requiredPieceCount]
 * pieces are worn.
 */
data class SetBonusRequirement(
    val skill: Skill,
    val activatedLevel: Int,
    val requiredPieceCount: Int,
)
