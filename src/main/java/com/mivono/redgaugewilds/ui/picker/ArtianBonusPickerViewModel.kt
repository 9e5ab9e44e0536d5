/*
 * Supplies the Artian bonus picker with the skill type read from its navigation route and the
 * bonus options built from the game database when the view model is created. It also picks the
 * result key string for that type. The option list is computed once and never refreshed.
 */
package com.mivono.redgaugewilds.ui.picker

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.model.SkillType
import com.mivono.redgaugewilds.ui.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ArtianBonusPickerViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    gameDb: GameDatabase,
) : ViewModel() {

    /**
     * SkillType.valueOf throws IllegalArgumentException if the route's string matches no SkillType
     * constant.
     */
    val skillType = SkillType.valueOf(savedStateHandle.toRoute<Route.ArtianBonusPicker>().skillType)
    /**
     * This must stay below skillType, because buildBonuses reads skillType and property
     * initializers run in declaration order.
     */
    val bonuses = buildBonuses(gameDb)
    /**
     * Any type other than Group, Set included, gets the set-skill key.
     */
    val resultKey = if (skillType == SkillType.Group) "picker_gogma_group_skill" else "picker_gogma_set_skill"

    // Collects the set or group bonuses of every skill of this type, keeps the first option per name
    // and sorts them by localized name.
    private fun buildBonuses(gameDb: GameDatabase): List<ArtianBonusOption> {
        // add returns false for a name already seen, so duplicates are dropped before sorting, in
        // allSkills order.
        val seenNames = LinkedHashSet<String>()
        return gameDb.allSkills()
            .filter { it.type == skillType }
            .flatMap { skill ->
                if (skillType == SkillType.Set) {
                    gameDb.setBonusesWithSkill(skill.name).map { bonus -> bonus.name to bonus.localizedName }
                } else {
                    gameDb.groupBonusesWithSkill(skill.name).map { bonus -> bonus.name to bonus.localizedName }
                }.map { (name, localizedName) -> ArtianBonusOption(name, localizedName, skill.localizedName) }
            }
            .filter { seenNames.add(it.name) }
            .sortedBy { it.localizedName }
    }
}
