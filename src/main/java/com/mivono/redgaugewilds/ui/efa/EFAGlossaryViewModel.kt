package com.mivono.redgaugewilds.ui.efa

import androidx.lifecycle.ViewModel
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.model.EFAEffect
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** Supplies the skill names that the EFA glossary's definitions mention. */
@HiltViewModel
class EFAGlossaryViewModel @Inject constructor(
    gameDb: GameDatabase,
) : ViewModel() {

    /**
     * Localized name of the skill that raises the critical multiplier (the first one whose
     * effects hold a critical multiplier bonus); empty when the game data has none.
     */
    val criticalBoostName: String = gameDb.allSkills()
        .firstOrNull { skill ->
            skill.efaEffects.values.any { effects -> effects.any { it is EFAEffect.CritMultiplierBonus } }
        }
        ?.localizedName.orEmpty()

    /** Localized name of Handicraft; falls back to the lookup key when the skill is missing. */
    val handicraftName: String = gameDb.skill(HANDICRAFT)?.localizedName ?: HANDICRAFT

    private companion object {
        // Lookup key of the skill in the game database.
        const val HANDICRAFT = "Handicraft"
    }
}
