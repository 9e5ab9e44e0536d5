/*
 * Holds the saved-search list screen's state and its one-off events. Init starts collecting the
 * repository's search stream into uiState, clearing isLoading on the first emission. Query edits
 * only update state, while clicks and deletes run in viewModelScope. Any load or delete failure
 * becomes an AppError that is both stored in state and emitted as ShowError.
 */
package com.mivono.redgaugewilds.ui.search

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugewilds.data.repository.SearchRepository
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

@HiltViewModel
class SavedSearchListViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: SearchRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(SavedSearchListUiState())
    val uiState: StateFlow<SavedSearchListUiState> = _uiState.asStateFlow()

    /**
     * With no replay or buffer, emit waits for active collectors, and an event emitted while
     * nothing collects is dropped.
     */
    private val _events = MutableSharedFlow<SavedSearchListEvent>()
    val events: SharedFlow<SavedSearchListEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            repository.observeSearches()
                .catch { throwable ->
                    val error = AppError.from(context, throwable)
                    // catch ends the stream, so the list keeps its last value and isLoading is
                    // cleared so loading does not continue forever.
                    _uiState.update { it.copy(isLoading = false, error = error) }
                    _events.emit(SavedSearchListEvent.ShowError(error))
                }
                .collect { saved ->
                    _uiState.update { it.copy(searches = saved, isLoading = false) }
                }
        }
    }

    fun onSearchClick(id: UUID) {
        viewModelScope.launch {
            _events.emit(SavedSearchListEvent.LoadSearch(id))
        }
    }

    fun onSearchQueryChange(query: String) {
        _uiState.update { it.copy(searchQuery = query) }
    }

    /**
     * The list is not edited here; it changes only when observeSearches emits.
     */
    fun onDeleteSearch(id: UUID) {
        viewModelScope.launch {
            runCatching { repository.delete(id) }
                .onFailure { throwable ->
                    val error = AppError.from(context, throwable)
                    _uiState.update { it.copy(error = error) }
                    _events.emit(SavedSearchListEvent.ShowError(error))
                }
        }
    }
}
