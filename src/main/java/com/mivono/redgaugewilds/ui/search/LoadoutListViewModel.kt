/*
 * Mirrors the shared search session into list state and adds each loadout's effective attack,
 * recomputed whenever the session emits. The sort order is separate state: it is read from
 * preferences once at construction and changed only by onSortOrderChange. The session collector
 * copies just the result fields, so a new search or an edited session never resets the order the
 * user chose.
 */
package com.mivono.redgaugewilds.ui.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.data.repository.AppPreferencesRepository
import com.mivono.redgaugewilds.engine.EFACalculator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The results of the running search session ([SearchSessionStore]) with their effective attack,
 * in the sort order the user last chose.
 */
@HiltViewModel
class LoadoutListViewModel @Inject constructor(
    private val gameDb: GameDatabase,
    private val appPreferences: AppPreferencesRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(
        LoadoutListUiState(
            // An unknown or empty stored name falls back to the first order.
            sortOrder = LoadoutSortOrder.entries.firstOrNull { it.name == appPreferences.loadoutSortOrder() } ?: LoadoutSortOrder.Slots,
        )
    )
    val uiState: StateFlow<LoadoutListUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // EFACalculator runs once per result on every session emission. flowOn moves that map
            // step onto Dispatchers.Default so a long result list does not block the main thread,
            // while the collect block and the state update stay in viewModelScope's context.
            SearchSessionStore.state
                .map { session ->
                    val config = session.efaConfig
                    // A loadout without a weapon has no effective attack and no entry here.
                    val efaResults = if (config == null) emptyMap() else session.results.mapNotNull { loadout ->
                        EFACalculator.calculate(loadout, config, gameDb)?.let { loadout.id to it }
                    }.toMap()
                    // The flag comes from the config, not from the map. With a config whose
                    // results all lack a weapon, the map is empty but the flag is true, so the
                    // list can tell "no config" from "nothing computable".
                    Triple(session, efaResults, config != null)
                }
                .flowOn(Dispatchers.Default)
                .collect { (session, efaResults, hasEFAConfig) ->
                    _uiState.update {
                        // copy keeps sortOrder, so a session update leaves the current order
                        // alone.
                        it.copy(
                            results = session.results,
                            visibleResults = session.visibleResults,
                            targetSkillLevels = session.targetSkillLevels,
                            efaResults = efaResults,
                            hasEFAConfig = hasEFAConfig,
                        )
                    }
                }
        }
    }

    fun onSortOrderChange(order: LoadoutSortOrder) {
        // The new order shows at once; the preference write runs afterwards in the background. The
        // stored name is matched against the entries at the next construction, so renaming an
        // entry makes old stored values fall back to Slots.
        _uiState.update { it.copy(sortOrder = order) }
        viewModelScope.launch { appPreferences.setLoadoutSortOrder(order.name) }
    }
}
