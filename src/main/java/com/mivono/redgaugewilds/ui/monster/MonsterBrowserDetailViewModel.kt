/*
 * Reads the monster name from the navigation route stored in the saved state when the view model
 * is created, and keeps it as a fixed string for the view model's lifetime.
 */
package com.mivono.redgaugewilds.ui.monster

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute
import com.mivono.redgaugewilds.ui.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MonsterBrowserDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    val monsterName: String =
        savedStateHandle.toRoute<Route.MonsterBrowserDetail>().monsterName
}
