package com.mivono.redgaugewilds.ui.efa

import com.mivono.redgaugewilds.model.HitzoneTarget
import com.mivono.redgaugewilds.model.Item
import com.mivono.redgaugewilds.model.MotionValueSelection
import com.mivono.redgaugewilds.model.SharpnessMode
import com.mivono.redgaugewilds.model.Skill
import com.mivono.redgaugewilds.model.SkillUptime
import com.mivono.redgaugewilds.model.WeaponState
import com.mivono.redgaugewilds.model.WeaponType
import java.util.UUID

/**
 * The configuration being edited, with the game data its rows offer. [targetDisplayName] is null
 * while no target is set and blank for a custom one.
 */
data class EFAConfigEditorUiState(
    val isNew: Boolean = true,
    val name: String = "",
    val weaponType: WeaponType = WeaponType.GreatSword,
    val typeDisplayNames: Map<WeaponType, String> = emptyMap(),
    /** The states of [weaponType], "none" first. */
    val weaponStates: List<WeaponState> = emptyList(),
    val weaponStateId: String = "none",
    val target: HitzoneTarget = HitzoneTarget(),
    val targetDisplayName: String? = null,
    val sharpnessMode: SharpnessMode = SharpnessMode.Average(60),
    val motionValue: MotionValueSelection? = null,
    val itemOptions: List<Item> = emptyList(),
    val itemBonuses: List<Item> = emptyList(),
    /** Skills with an effect that holds only part of the time, each given an uptime from 0 to 1. */
    val conditionalSkills: List<Skill> = emptyList(),
    /** The skill whose uptime is a cart count (0 to 2) rather than a fraction. */
    val fortifySkill: Skill? = null,
    val skillUptimes: List<SkillUptime> = emptyList(),
)

sealed interface EFAConfigEditorEvent {
    data class Saved(val configId: UUID) : EFAConfigEditorEvent

    /** Another config holds the name; [suggested] is a free one built from it. */
    data class NameTaken(val suggested: String) : EFAConfigEditorEvent

    data object HitzoneNotSet : EFAConfigEditorEvent
    data object MotionValueNotSet : EFAConfigEditorEvent
}
