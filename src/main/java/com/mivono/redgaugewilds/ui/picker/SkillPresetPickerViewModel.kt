package com.mivono.redgaugewilds.ui.picker

import androidx.lifecycle.ViewModel
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.model.SkillPreset
import com.mivono.redgaugewilds.model.WeaponType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** Skill presets of the game database for [SkillPresetPicker]. */
@HiltViewModel
class SkillPresetPickerViewModel @Inject constructor(
    private val gameDb: GameDatabase,
) : ViewModel() {

    /** The presets of [weaponType]; none without a weapon type. */
    fun presets(weaponType: WeaponType?): List<SkillPreset> = weaponType?.let(gameDb::skillPresets).orEmpty()
}
