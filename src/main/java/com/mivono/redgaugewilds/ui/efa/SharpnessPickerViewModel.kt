package com.mivono.redgaugewilds.ui.efa

import androidx.lifecycle.ViewModel
import com.mivono.redgaugewilds.data.game.GameDatabase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** Supplies the skill name shown by the EFA Sharpness picker. */
@HiltViewModel
class SharpnessPickerViewModel @Inject constructor(
    private val gameDb: GameDatabase,
) : ViewModel() {

    /**
     * Localized name of Protective Polish, for labels; falls back to the lookup key when the
     * skill is missing or has no localized name.
     */
    val protectivePolishName: String =
        gameDb.skill(PROTECTIVE_POLISH)?.localizedName ?: PROTECTIVE_POLISH

    /**
     * Private, so no code outside this class can match on this string; the deprecation note points
     * such comparisons to Skill.entityKey.
     */
    private companion object {
        // Lookup key of the skill in the game database.
        @Deprecated("Compare against Skill.entityKey in code; shown text is protectivePolishName.")
        const val PROTECTIVE_POLISH = "Protective Polish"
    }
}
