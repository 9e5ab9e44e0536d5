/*
 * Holds one screen's skill detail data as an immutable value: the skill, its linked gear and
 * bonuses, a favorite flag, and load and error status.
 */
package com.mivono.redgaugewilds.ui.skills

import com.mivono.redgaugewilds.model.AppError
import com.mivono.redgaugewilds.model.Armor
import com.mivono.redgaugewilds.model.Charm
import com.mivono.redgaugewilds.model.Decoration
import com.mivono.redgaugewilds.model.GroupBonus
import com.mivono.redgaugewilds.model.SetBonus
import com.mivono.redgaugewilds.model.Skill
import com.mivono.redgaugewilds.model.Weapon

/**
 * With all defaults, the instance has no skill, empty lists and isLoaded false, the state before
 * loading; changes go through copy.
 */
data class SkillDetailUiState(
    val skillName: String = "",
    val skill: Skill? = null,
    val charms: List<Charm> = emptyList(),
    val decorations: List<Decoration> = emptyList(),
    val weapons: List<Weapon> = emptyList(),
    val armors: List<Armor> = emptyList(),
    val setBonuses: List<SetBonus> = emptyList(),
    val groupBonuses: List<GroupBonus> = emptyList(),
    val isFavorited: Boolean = false,
    val isLoaded: Boolean = false,
    val error: AppError? = null,
)
