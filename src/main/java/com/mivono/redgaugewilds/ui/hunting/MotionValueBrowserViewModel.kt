package com.mivono.redgaugewilds.ui.hunting

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.model.MotionValue
import com.mivono.redgaugewilds.model.WeaponType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** @param gameDb injected; supplies the motion-value lists and display names. */
@HiltViewModel
class MotionValueBrowserViewModel @Inject constructor(
    private val gameDb: GameDatabase,
) : ViewModel() {

    /** All weapon types, in declaration order. */
    val weaponTypes: List<WeaponType> = WeaponType.entries

    /** The selected weapon type, held in memory only. */
    var weaponType by mutableStateOf(WeaponType.GreatSword)
        /**
         * Writes go only through select; a new ViewModel starts again at GreatSword.
         */
        private set

    /** Display name for a weapon type, for the weapon-type tab label. */
    fun displayName(type: WeaponType): String = gameDb.displayName(type)

    /** The motion values of the selected weapon type. */
    val moves: List<MotionValue>
        get() = gameDb.motionValues(weaponType)

    /**
     * Any type is accepted; assigning the current type again triggers no recomposition, since
     * mutableStateOf compares by equality.
     */
    fun select(type: WeaponType) {
        // moves reads weaponType on every access, so it follows this change with nothing cached to
        // reset.
        weaponType = type
    }
}
