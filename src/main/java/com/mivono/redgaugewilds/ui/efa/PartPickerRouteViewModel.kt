package com.mivono.redgaugewilds.ui.efa

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute
import com.mivono.redgaugewilds.ui.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** Hilt-aware wrapper that recovers `monsterName` from saved state for the picker. */
@HiltViewModel
class PartPickerRouteViewModel @Inject constructor(savedStateHandle: SavedStateHandle) :
    ViewModel() {
    /**
     * Decoded once from the navigation arguments held in saved state, so the name stays fixed for
     * this ViewModel's lifetime.
     */
    val monsterName: String = savedStateHandle.toRoute<Route.PartPicker>().monsterName
}
