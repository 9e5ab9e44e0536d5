/*
 * Keeps the saved builds and each build's EFA result in one state flow, which a single collector
 * fills from the build and config repositories combined. The query and favourites toggle are
 * written into that state directly. Favourite and delete actions only write to the repository, and
 * the change comes back through the same observed flow. Failures are sent as ShowError events
 * rather than kept in the state.
 */
package com.mivono.redgaugewilds.ui.build

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.data.repository.BuildRepository
import com.mivono.redgaugewilds.data.repository.EFAConfigRepository
import com.mivono.redgaugewilds.engine.EFACalculator
import com.mivono.redgaugewilds.model.AppError
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The saved builds, each with the EFA result under its own config, filtered by the query and the
 * favourites toggle.
 */
@HiltViewModel
class BuildListViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val builds: BuildRepository,
    private val efaConfigs: EFAConfigRepository,
    private val gameDb: GameDatabase,
) : ViewModel() {

    /**
     * Starts in the loading state with an empty list until the first combined emission arrives.
     */
    private val _uiState = MutableStateFlow(BuildListUiState())
    val uiState: StateFlow<BuildListUiState> = _uiState.asStateFlow()

    /**
     * No replay: an event emitted while nothing collects is dropped.
     */
    private val _events = MutableSharedFlow<BuildListEvent>()
    val events: SharedFlow<BuildListEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            // Recomputed whenever a build or a config changes. A build whose config is gone, or
            // whose loadout has no weapon, gets no result.
            combine(builds.observeBuilds(), efaConfigs.observeConfigs()) { list, configs ->
                val configById = configs.associateBy { it.id }
                // The map holds only builds that got a result, so a missing key means no result.
                // For example, if A's config exists and B's is gone, only A.id is in the map.
                list to list.mapNotNull { build ->
                    val config = build.efaConfigId?.let(configById::get) ?: return@mapNotNull null
                    // A null from the calculator drops the build from the map instead of storing a
                    // null.
                    EFACalculator.calculate(build.loadout, config, gameDb)?.let { build.id to it }
                }.toMap()
            }
                .catch { reportError(it); _uiState.update { state -> state.copy(isLoading = false) } }
                .collect { (list, results) ->
                    _uiState.update { it.copy(builds = list, efaResults = results, isLoading = false) }
                }
        }
    }

    /**
     * Stored raw; trimming and matching happen in filteredBuilds when it is read.
     */
    fun onSearchQueryChange(query: String) {
        _uiState.update { it.copy(searchQuery = query) }
    }

    fun onShowFavoritesOnly(value: Boolean) {
        _uiState.update { it.copy(showFavoritesOnly = value) }
    }

    /**
     * Navigation goes out as a one-shot event, not as state, so it is not repeated after
     * recomposition.
     */
    fun onBuildClick(id: UUID) {
        viewModelScope.launch { _events.emit(BuildListEvent.NavigateToBuild(id)) }
    }

    fun onFavoriteToggle(id: UUID) {
        viewModelScope.launch {
            // Read from the last emitted list; the flow brings the saved value back.
            val build = _uiState.value.builds.firstOrNull { it.id == id } ?: return@launch
            runCatching { builds.save(build.copy(isFavorite = !build.isFavorite)) }
                .onFailure { reportError(it) }
        }
    }

    fun onDeleteBuild(id: UUID) {
        viewModelScope.launch {
            // On success the build leaves the list, and its result leaves the map, only when
            // observeBuilds emits again.
            runCatching { builds.delete(id) }
                .onFailure { reportError(it) }
        }
    }

    private suspend fun reportError(t: Throwable) {
        _events.emit(BuildListEvent.ShowError(AppError.from(context, t)))
    }
}
