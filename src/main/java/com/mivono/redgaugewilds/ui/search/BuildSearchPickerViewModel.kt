/*
 * Collects saved builds from the repository into a state flow kept sorted by name, and emits
 * one-shot events for picks and load errors. The screen reads uiState, sends query text through
 * onSearchQueryChange and clicks through onBuildClick, while the filtering itself is done by the
 * state's filteredBuilds.
 */
package com.mivono.redgaugewilds.ui.search

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugewilds.data.repository.BuildRepository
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
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Name-contains search over saved builds.
 */
@HiltViewModel
class BuildSearchPickerViewModel @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val repository: BuildRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(BuildSearchPickerUiState())
    val uiState: StateFlow<BuildSearchPickerUiState> = _uiState.asStateFlow()

    /**
     * With no replay, an event emitted while nothing collects is dropped.
     */
    private val _events = MutableSharedFlow<BuildSearchPickerEvent>()
    val events: SharedFlow<BuildSearchPickerEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            repository.observeBuilds()
                .catch { e ->
                    val error = AppError.from(context, e)
                    // On failure the loading flag is cleared and the error is kept in state, and
                    // collection ends because catch completes the flow.
                    _uiState.update { it.copy(error = error, isLoading = false) }
                    _events.emit(BuildSearchPickerEvent.ShowError(error))
                }
                .collect { builds ->
                    _uiState.update {
                        // Sorting by lowercased name puts "alpha" before "Beta", and each
                        // repository emission replaces the whole list.
                        it.copy(builds = builds.sortedBy { b -> b.name.lowercase() }, isLoading = false)
                    }
                }
        }
    }

    fun onSearchQueryChange(query: String) {
        _uiState.update { it.copy(searchQuery = query) }
    }

    fun onBuildClick(id: UUID) {
        // Emission runs in a coroutine because emit can suspend while a collector is still
        // handling an earlier event.
        viewModelScope.launch {
            _events.emit(BuildSearchPickerEvent.PickBuild(id))
        }
    }
}
