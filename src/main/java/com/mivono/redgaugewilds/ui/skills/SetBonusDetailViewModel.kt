/*
 * Loads one set bonus and the armor sets that carry it, keyed by the "name" navigation argument in
 * saved state; every value is read once, during construction.
 */
package com.mivono.redgaugewilds.ui.skills

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.model.ArmorSet
import com.mivono.redgaugewilds.model.SetBonus

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class SetBonusDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val gameDb: GameDatabase,
) : ViewModel() {

    /**
     * A missing argument makes construction throw, so the queries below never see null.
     */
    private val name: String = checkNotNull(savedStateHandle["name"])

    val bonus: SetBonus? = gameDb.setBonus(name)
    val armorSets: List<ArmorSet> = gameDb.armorSetsWithSetBonus(name)
    /**
     * Uses the raw key when bonus is null, so the title is never empty of a value.
     */
    val title: String = bonus?.localizedName ?: name
}
