/*
 * Loads where one material comes from, once at creation, keyed by the "itemName" navigation
 * argument, and exposes it as a state flow that never changes afterwards. The two displayName
 * overloads pass quest rank and hunting kind labels straight through to the database for the
 * screen.
 */
package com.mivono.redgaugewilds.ui.materials

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.model.HuntingKind
import com.mivono.redgaugewilds.model.QuestRank

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class MaterialDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val gameDb: GameDatabase,
) : ViewModel() {

    /**
     * A missing "itemName" argument throws at construction through checkNotNull.
     */
    private val itemName: String = checkNotNull(savedStateHandle.get<String>("itemName"))

    /**
     * Sources are read synchronously here. This relies on itemName being declared above, since
     * initializers run in order.
     */
    private val _uiState = MutableStateFlow(
        MaterialDetailUiState(
            sources = gameDb.materialSources(itemName),
        ),
    )
    val uiState: StateFlow<MaterialDetailUiState> = _uiState.asStateFlow()

    fun displayName(rank: QuestRank): String = gameDb.displayName(rank)

    fun displayName(kind: HuntingKind): String = gameDb.displayName(kind)
}
