/*
 * Keeps a charm picker's state in a StateFlow fed by two repository streams merged in init.
 * Failures are reported both as a stored error and as a one-shot event. Loading stays true until
 * the first combined value or a failure arrives. Favorite toggles write through the repository,
 * and the list updates only when the favorites stream emits again.
 */
package com.mivono.redgaugewilds.ui.picker

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugewilds.data.repository.FavoriteRepository
import com.mivono.redgaugewilds.data.repository.InventoryRepository
import com.mivono.redgaugewilds.model.AppError
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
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
 * Owned charms (base and appraised) and favorite charm names for [CharmPicker]. The selection
 * itself lives in the screen and goes back to the caller through the saved state.
 */
@HiltViewModel
class CharmPickerViewModel @Inject constructor(
    @param:ApplicationContext private val context: Context,
    savedStateHandle: SavedStateHandle,
    inventoryRepository: InventoryRepository,
    private val favorites: FavoriteRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(CharmPickerUiState())
    val uiState: StateFlow<CharmPickerUiState> = _uiState.asStateFlow()

    /**
     * With no replay and no buffer, an event emitted while nothing collects is lost; only
     * uiState.error keeps a record of it.
     */
    private val _events = MutableSharedFlow<CharmPickerEvent>()
    val events: SharedFlow<CharmPickerEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            // combine waits until both streams have emitted once, then re-emits the latest pair
            // whenever either changes. An exception from either stream ends the collection after
            // catch, so no later updates arrive.
            combine(inventoryRepository.observeInventory(), favorites.observeFavoriteCharms()) { inventory, fav -> inventory to fav }
                .catch { throwable ->
                    val appError = AppError.from(context, throwable)
                    _uiState.update { it.copy(isLoading = false, error = appError) }
                    _events.emit(CharmPickerEvent.ShowError(appError))
                }
                .collect { (inventory, favoriteCharmNames) ->
                    _uiState.update { it.copy(inventory = inventory, favoriteNames = favoriteCharmNames, isLoading = false) }
                }
        }
    }

    fun onFavoriteToggle(name: String) {
        viewModelScope.launch {
            // The target value comes from the state as last delivered by the stream, not from
            // writes still pending.
            val isNowFav = name !in _uiState.value.favoriteNames
            runCatching { favorites.toggleCharm(name, isNowFav) }
                .onFailure { throwable ->
                    val appError = AppError.from(context, throwable)
                    // Unlike the load failure, this leaves isLoading as it is.
                    _uiState.update { it.copy(error = appError) }
                    _events.emit(CharmPickerEvent.ShowError(appError))
                }
        }
    }
}
