/*
 * Keeps the appraised charm list's state in one StateFlow and sends one-off navigation and error
 * events through a SharedFlow. At construction it starts one coroutine that joins the stored
 * charms with the favourite ids and copies each pair into the state. The search and
 * favourites-only handlers rewrite only their own fields. Deletes and favourite toggles run in
 * viewModelScope, and any failure goes through reportError, which stores the error in the state
 * and also emits it as an event.
 */
package com.mivono.redgaugewilds.ui.inventory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugewilds.data.repository.AppraisedCharmRepository
import com.mivono.redgaugewilds.data.repository.FavoriteRepository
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
 * Holds the appraised charm list: the stored charms with their favourites, the search query and
 * the favourites filter. The screen filters the charms itself.
 */
@HiltViewModel
class AppraisedCharmListViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: AppraisedCharmRepository,
    private val favorites: FavoriteRepository,
) : ViewModel() {

    /**
     * Every change goes through update, and each copy edits only its own fields, so a flow
     * emission keeps a search query typed meanwhile.
     */
    private val _uiState = MutableStateFlow(AppraisedCharmListUiState())
    val uiState: StateFlow<AppraisedCharmListUiState> = _uiState.asStateFlow()

    /**
     * No replay and no buffer, so an event emitted while nothing collects is dropped.
     */
    private val _events = MutableSharedFlow<AppraisedCharmListEvent>()
    val events: SharedFlow<AppraisedCharmListEvent> = _events.asSharedFlow()

    init {
        // A failure in either flow ends this collection: catch reports it and clears isLoading,
        // and the list then stops following the database until the view model is rebuilt.
        viewModelScope.launch {
            // isLoading stays true until both flows have emitted once.
            combine(
                repository.observeAll(),
                favorites.observeFavoriteAppraisedCharms(),
            ) { charms, favIds -> charms to favIds }
                .catch { reportError(it); _uiState.update { state -> state.copy(isLoading = false) } }
                .collect { (charms, favIds) ->
                    _uiState.update { it.copy(charms = charms, favoriteIds = favIds, isLoading = false) }
                }
        }
    }

    fun onSearchQueryChange(query: String) = _uiState.update { it.copy(searchQuery = query) }

    fun onFavoritesOnlyToggled(value: Boolean) = _uiState.update { it.copy(showFavoritesOnly = value) }

    fun onCreateClick() {
        // Navigation goes through the event flow rather than the state so it fires once; with
        // subscribers present, emit suspends until they have taken the event.
        viewModelScope.launch { _events.emit(AppraisedCharmListEvent.NavigateToCreate) }
    }

    fun onDelete(id: UUID) {
        viewModelScope.launch {
            runCatching { repository.delete(id) }.onFailure { reportError(it) }
        }
    }

    fun onFavoriteToggle(id: UUID) {
        viewModelScope.launch {
            // The new value is the negation of the last collected favourites.
            val newValue = id !in _uiState.value.favoriteIds
            // Example: if the id is already in favoriteIds, newValue is false and the charm is
            // removed from the favourites.
            runCatching { favorites.toggleAppraisedCharm(id, newValue) }.onFailure { reportError(it) }
        }
    }

    /**
     * The error is written into the state before it is emitted, so a screen that missed the event
     * can still read it from uiState.
     */
    private suspend fun reportError(t: Throwable) {
        val error = AppError.from(context, t)
        _uiState.update { it.copy(error = error) }
        _events.emit(AppraisedCharmListEvent.ShowError(error))
    }
}
