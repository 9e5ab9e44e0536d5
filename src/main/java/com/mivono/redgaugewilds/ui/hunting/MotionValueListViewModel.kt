/*
 * Resolves the weapon from the navigation route in saved state. It then loads that weapon's title
 * and motion values from the game database once, at construction, and never reloads them.
 */
package com.mivono.redgaugewilds.ui.hunting

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.model.MotionValue
import com.mivono.redgaugewilds.model.WeaponType
import com.mivono.redgaugewilds.ui.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Lists the full motion-value table for a single weapon.
 */
@HiltViewModel
class MotionValueListViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    gameDb: GameDatabase,
) : ViewModel() {

    /**
     * A raw route value that is not recognised gives null here and falls back to GreatSword.
     */
    val weaponType: WeaponType =
        WeaponType.fromRaw(savedStateHandle.toRoute<Route.MotionValueList>().weaponType) ?: WeaponType.GreatSword

    /**
     * Uses the resolved type, so the title and the move list still match each other after a
     * fallback.
     */
    val title: String = gameDb.displayName(weaponType)

    val moves: List<MotionValue> = gameDb.motionValues(weaponType)
}
