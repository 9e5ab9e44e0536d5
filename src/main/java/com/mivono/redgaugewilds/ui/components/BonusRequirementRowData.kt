/*
 * Holds one row's skill, activated level and required piece count for display.
 */
package com.mivono.redgaugewilds.ui.components

import com.mivono.redgaugewilds.model.Skill

data class BonusRequirementRowData(
    val skill: Skill,
    val activatedLevel: Int,
    val requiredPieceCount: Int,
)
