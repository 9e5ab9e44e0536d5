package com.mivono.redgaugewilds.ui.efa

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.model.MotionValue
import com.mivono.redgaugewilds.model.WeaponType
import com.mivono.redgaugewilds.ui.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The moves offered by the EFA editor's motion value picker. */
@HiltViewModel
class MotionValuePickerViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val gameDb: GameDatabase,
) : ViewModel() {

    /** The route's weapon type; null when the route names none or an unknown one. */
    val weaponType: WeaponType? = savedStateHandle.toRoute<Route.MotionValueMovePicker>().weaponType
        ?.let { WeaponType.fromRaw(it) }

    /** A null type offers no moves, only the custom value. */
    fun moves(type: WeaponType?): List<MotionValue> = type?.let { gameDb.motionValues(it) }.orEmpty()
}
