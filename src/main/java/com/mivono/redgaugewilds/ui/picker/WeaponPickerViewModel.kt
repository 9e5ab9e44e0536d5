/*
 * Backs a weapon picker screen with one UI state that joins the inventory stream with the favorite
 * weapon names, plus a separate stream of one-off error events. Display names, the stored rarity
 * and the sharpness maximum are set once when the state is built. The init collector then fills in
 * inventory and favorites. Favorite and rarity actions write through their repositories, and
 * failures go to reportError.
 */
package com.mivono.redgaugewilds.ui.picker

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.data.repository.AppPreferencesRepository
import com.mivono.redgaugewilds.data.repository.FavoriteRepository
import com.mivono.redgaugewilds.data.repository.InventoryRepository
import com.mivono.redgaugewilds.model.AppError
import com.mivono.redgaugewilds.model.WeaponElement
import com.mivono.redgaugewilds.model.WeaponType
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
class WeaponPickerViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    savedStateHandle: SavedStateHandle,
    inventoryRepository: InventoryRepository,
    private val favorites: FavoriteRepository,
    private val appPreferences: AppPreferencesRepository,
    val gameDb: GameDatabase,
) : ViewModel() {

    /**
     * Display names are computed once here for every enum entry, so later changes in gameDb are
     * not picked up.
     */
    private val _uiState = MutableStateFlow(
        WeaponPickerUiState(
            typeDisplayNames = WeaponType.entries.associateWith { gameDb.displayName(it) },
            elementDisplayNames = WeaponElement.entries.associateWith { gameDb.displayName(it) },
            selectedRarity = appPreferences.weaponRarity(),
            maxSharpnessTotal = gameDb.maxSharpnessTotal(),
        )
    )
    val uiState: StateFlow<WeaponPickerUiState> = _uiState.asStateFlow()

    /**
     * With no replay, an error emitted while nothing is collecting is dropped, and only the error
     * field in the state keeps it.
     */
    private val _events = MutableSharedFlow<WeaponPickerEvent>()
    val events: SharedFlow<WeaponPickerEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            // Nothing is emitted until both flows have produced a value, so isLoading stays true
            // until then.
            combine(
                inventoryRepository.observeInventory(),
                favorites.observeFavoriteWeapons(),
            ) { inv, favs -> inv to favs }
                .catch { t ->
                    val err = AppError.from(context, t)
                    // After catch runs, the combined flow has completed, so no further inventory
                    // or favorite updates arrive.
                    _uiState.update { it.copy(isLoading = false, error = err) }
                    _events.emit(WeaponPickerEvent.ShowError(err))
                }
                .collect { (inv, favs) ->
                    _uiState.update { it.copy(inventory = inv, favoriteNames = favs, isLoading = false) }
                }
        }
    }

    fun onFavoriteToggle(name: String) {
        viewModelScope.launch {
            // The value is read from the current state, so toggling "A" while favorites hold "A"
            // stores false.
            val newValue = name !in _uiState.value.favoriteNames
            runCatching { favorites.toggleWeapon(name, newValue) }
                .onFailure { reportError(it) }
        }
    }

    fun onRaritySelected(rarity: Int?) {
        // The state changes before saving, so a failed save still leaves the new rarity shown.
        _uiState.update { it.copy(selectedRarity = rarity) }
        viewModelScope.launch {
            runCatching { appPreferences.setWeaponRarity(rarity) }
                .onFailure { reportError(it) }
        }
    }

    /**
     * Unlike the init handler, this leaves isLoading unchanged.
     */
    private suspend fun reportError(t: Throwable) {
        val err = AppError.from(context, t)
        _uiState.update { it.copy(error = err) }
        _events.emit(WeaponPickerEvent.ShowError(err))
    }
}
