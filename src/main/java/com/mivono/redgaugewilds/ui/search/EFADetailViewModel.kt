/*
 * Builds the detail state for one search result from three sources: the shared search session, the
 * saved configs from the repository, and the config id selected on this screen. Any emission from
 * any of them rebuilds the whole state and recomputes the effective attack. So picking another
 * config, or editing a saved one, updates the result without further calls. The selection starts
 * from the session's config but lives only in this view model, and onConfigSelected never writes
 * it back to the session.
 */
package com.mivono.redgaugewilds.ui.search

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.data.repository.EFAConfigRepository
import com.mivono.redgaugewilds.engine.EFACalculator
import com.mivono.redgaugewilds.ui.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The effective attack of one search result under a config the user may switch; it starts with
 * the config the search ranked by.
 */
@HiltViewModel
class EFADetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: EFAConfigRepository,
    private val gameDb: GameDatabase,
) : ViewModel() {

    /**
     * Read once from the navigation route. If the session's results later shrink below it,
     * getOrNull gives a null loadout and a null result instead of throwing.
     */
    private val index = savedStateHandle.toRoute<Route.EFADetail>().index

    /**
     * A snapshot taken at construction: a later change of the session's config does not move this
     * selection, which only onConfigSelected changes.
     */
    private val selectedConfigId = MutableStateFlow(SearchSessionStore.state.value.efaConfig?.id)

    private val _uiState = MutableStateFlow(EFADetailUiState())
    val uiState: StateFlow<EFADetailUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            combine(SearchSessionStore.state, repository.observeConfigs(), selectedConfigId) { session, configs, selectedId ->
                val loadout = session.results.getOrNull(index)
                // A null id, or one with no matching saved config, leaves config null, so the
                // state below carries a null result while still showing that id as selected.
                val config = configs.firstOrNull { it.id == selectedId }
                EFADetailUiState(
                    loadout = loadout,
                    configs = configs,
                    selectedConfigId = selectedId,
                    result = if (loadout != null && config != null) EFACalculator.calculate(loadout, config, gameDb) else null,
                )
            }.collect { state -> _uiState.update { state } }
        }
    }

    /** Null stands for "none". */
    fun onConfigSelected(id: UUID?) {
        selectedConfigId.value = id
    }
}
