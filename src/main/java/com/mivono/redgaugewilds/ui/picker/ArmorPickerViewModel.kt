/*
 * Drives the armor picker: reads an optional armor part from the navigation route, derives
 * part-specific keys, and merges the inventory and favorite-armor streams into one UI state. A
 * favorite toggle writes to the repository and returns through the favorites stream. Failures are
 * stored in state and also sent as one-off events.
 */
package com.mivono.redgaugewilds.ui.picker

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.data.repository.FavoriteRepository
import com.mivono.redgaugewilds.data.repository.InventoryRepository
import com.mivono.redgaugewilds.model.AppError
import com.mivono.redgaugewilds.model.ArmorPart
import com.mivono.redgaugewilds.ui.navigation.Route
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

@HiltViewModel
class ArmorPickerViewModel @Inject constructor(
    @param:ApplicationContext private val context: Context,
    savedStateHandle: SavedStateHandle,
    inventoryRepository: InventoryRepository,
    private val favorites: FavoriteRepository,
    gameDb: GameDatabase,
) : ViewModel() {

    /**
     * Null when the route carries no part; a non-null string that matches no ArmorPart name makes
     * valueOf throw during construction.
     */
    val part: ArmorPart? = savedStateHandle.toRoute<Route.ArmorPicker>().part?.let { ArmorPart.valueOf(it) }

    /** 本部件候选的 seed key（`picker_manual_armor_locks_seed_<部件名>`）。 */
    val seedKey: String = part?.let { "picker_manual_armor_locks_seed_${it.name}" } ?: "picker_manual_armor_locks_seed"

    /** 结果 key（`picker_manual_armor_locks_<部件名>`）。 */
    val resultKey: String = part?.let { "picker_manual_armor_locks_${it.name}" } ?: "picker_manual_armor_locks"

    private val _uiState = MutableStateFlow(ArmorPickerUiState(
        partDisplayNames = ArmorPart.entries.associateWith { gameDb.displayName(it) },
    ))
    val uiState: StateFlow<ArmorPickerUiState> = _uiState.asStateFlow()

    /**
     * With no replay or buffer, an event emitted while nobody collects is dropped, and emit
     * suspends until current collectors take it.
     */
    private val _events = MutableSharedFlow<ArmorPickerEvent>()
    val events: SharedFlow<ArmorPickerEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            // combine emits only after both sources have emitted once, then on each later emission
            // from either, so isLoading stays true until both arrive.
            combine(inventoryRepository.observeInventory(), favorites.observeFavoriteArmors()) { inventory, fav -> inventory to fav }
                .catch { throwable ->
                    val appError = AppError.from(context, throwable)
                    // After an upstream failure the combined flow ends, so the state stops
                    // following inventory and favorites for the rest of this ViewModel.
                    _uiState.update { it.copy(isLoading = false, error = appError) }
                    _events.emit(ArmorPickerEvent.ShowError(appError))
                }
                .collect { (inventory, favoriteArmorNames) ->
                    _uiState.update {
                        it.copy(
                            inventory = inventory,
                            favoriteNames = favoriteArmorNames,
                            transcendentNames = inventory.transcendentArmors.map { ta -> ta.baseArmor.name }.toSet(),
                            isLoading = false,
                        )
                    }
                }
        }
    }

    fun onFavoriteToggle(name: String) {
        viewModelScope.launch {
            // Decided from current state: absent names become favorites, present ones are cleared;
            // favoriteNames changes only when the favorites stream re-emits.
            val isNowFav = name !in _uiState.value.favoriteNames
            runCatching { favorites.toggleArmor(name, isNowFav) }
                .onFailure { reportError(it) }
        }
    }

    /**
     * Unlike the catch in init, this leaves isLoading as it is.
     */
    private suspend fun reportError(throwable: Throwable) {
        val appError = AppError.from(context, throwable)
        _uiState.update { it.copy(error = appError) }
        _events.emit(ArmorPickerEvent.ShowError(appError))
    }
}
