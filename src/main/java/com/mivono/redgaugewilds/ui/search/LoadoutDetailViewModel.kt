package com.mivono.redgaugewilds.ui.search

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.ReviewRequest
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.data.repository.BuildRepository
import com.mivono.redgaugewilds.engine.EFACalculator
import com.mivono.redgaugewilds.model.AppError
import com.mivono.redgaugewilds.model.Build
import com.mivono.redgaugewilds.ui.navigation.Route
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
 * One result of the running search session, by its index in the results, and saving it as a
 * build. [preferences] holds the store-review counters of [ReviewRequest].
 */
@HiltViewModel
class LoadoutDetailViewModel @Inject constructor(
    @param:ApplicationContext private val context: Context,
    savedStateHandle: SavedStateHandle,
    private val buildRepository: BuildRepository,
    val gameDb: GameDatabase,
    private val preferences: SharedPreferences,
) : ViewModel() {

    private val _uiState = MutableStateFlow(
        LoadoutDetailUiState(
            index = savedStateHandle.toRoute<Route.LoadoutDetail>().index,
            maxSharpnessTotal = gameDb.maxSharpnessTotal(),
        )
    )
    val uiState: StateFlow<LoadoutDetailUiState> = _uiState.asStateFlow()

    /**
     * No replay: an event emitted while nothing collects is dropped.
     */
    private val _events = MutableSharedFlow<LoadoutDetailEvent>()
    val events: SharedFlow<LoadoutDetailEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            combine(SearchSessionStore.state, buildRepository.observeBuilds()) { session, builds -> session to builds }
                .catch { reportError(it) }
                .collect { (session, builds) ->
                    val loadout = session.results.getOrNull(_uiState.value.index)
                    val config = session.efaConfig
                    _uiState.update {
                        it.copy(
                            loadout = loadout,
                            efaConfigName = config?.name,
                            efaConfigId = config?.id,
                            searchName = session.searchName,
                            efaResult = if (loadout != null && config != null) EFACalculator.calculate(loadout, config, gameDb) else null,
                            buildNames = builds.associate { build -> build.name to build.id },
                            exclusions = session.exclusions,
                        )
                    }
                }
        }
    }

    /**
     * Saves the loadout as a build named [name]. [asCopy] is the save dialog's "save as a
     * copy": under a name another build holds, a copy is refused (names are unique) and otherwise
     * that build is replaced. After the save, [ReviewRequest] decides whether to ask for a review.
     */
    fun onSaveBuild(name: String, asCopy: Boolean) {
        val state = _uiState.value
        val loadout = state.loadout ?: return
        val trimmed = name.trim()
        if (trimmed.isEmpty()) return
        val existingId = state.buildNames[trimmed]
        viewModelScope.launch {
            if (existingId != null && asCopy) {
                _events.emit(LoadoutDetailEvent.ShowError(AppError.message(context.getString(R.string.common_name_taken))))
                return@launch
            }
            runCatching {
                buildRepository.save(Build(id = existingId ?: UUID.randomUUID(), name = trimmed, loadout = loadout, efaConfigId = state.efaConfigId))
            }.onSuccess {
                // The review request goes first: BuildSaved leaves the screen, which stops the
                // collection.
                if (ReviewRequest.recordBuildSave(preferences)) _events.emit(LoadoutDetailEvent.RequestReview)
                _events.emit(LoadoutDetailEvent.BuildSaved)
            }.onFailure { reportError(it) }
        }
    }

    private suspend fun reportError(throwable: Throwable) {
        _events.emit(LoadoutDetailEvent.ShowError(AppError.from(context, throwable)))
    }
}
