/*
 * Backs the weapon list with every catalog weapon grouped by type, display names for types and
 * elements, and the saved weapon type, all read once when the view model is built. init adds the
 * live owned and favourite name sets. Filter handlers only change fields of the one state flow.
 * Toggle and bulk handlers write through the repositories, and their effect shows when the
 * observed name flows emit again. Errors are not stored in state here; they are only emitted on
 * events.
 */
package com.mivono.redgaugewilds.ui.inventory

import android.content.Context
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

/**
 * Weapon list: the catalog weapons by type from [GameDatabase], the owned and favourite names as
 * flows, and the filters. Writes are single edits or bulk edits of the names the screen shows.
 */
@HiltViewModel
class WeaponListViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val inventory: InventoryRepository,
    private val favorites: FavoriteRepository,
    val gameDb: GameDatabase,
    private val appPreferences: AppPreferencesRepository,
) : ViewModel() {
    /**
     * Every WeaponType gets an entry in weaponsByType, so unlockedCountByType covers all types,
     * with 0 for a type that has no weapons.
     */
    private val _uiState = MutableStateFlow(
        WeaponListUiState(
            // A missing or unrecognised stored preference falls back to GreatSword.
            selectedType = WeaponType.fromRaw(appPreferences.preferredWeaponType()) ?: WeaponType.GreatSword,
            typeDisplayNames = WeaponType.entries.associateWith { gameDb.displayName(it) },
            elementDisplayNames = WeaponElement.entries.associateWith { gameDb.displayName(it) },
            weaponsByType = WeaponType.entries.associateWith { gameDb.weapons(it) },
            maxSharpnessTotal = gameDb.maxSharpnessTotal(),
        ),
    )
    val uiState: StateFlow<WeaponListUiState> = _uiState.asStateFlow()

    /** Errors to show once; no replay, so one emitted while nothing collects is dropped. */
    private val _events = MutableSharedFlow<AppError>()
    val events: SharedFlow<AppError> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            // After an error, catch ends the merged flow, so the name sets keep their last values;
            // isLoading is cleared only once reportError's emit has returned.
            combine(
                inventory.observeUnlockedWeaponNames(),
                favorites.observeFavoriteWeapons(),
            ) { unlocked, favs -> unlocked to favs }
                .catch { e -> reportError(e); _uiState.update { it.copy(isLoading = false) } }
                .collect { (unlocked, favs) ->
                    _uiState.update { it.copy(unlockedNames = unlocked, favoriteNames = favs, isLoading = false) }
                }
        }
    }

    fun onSearchQueryChange(query: String) = _uiState.update { it.copy(searchQuery = query) }

    fun onTypeSelected(type: WeaponType) {
        // The selection changes first and stays even if saving it fails.
        _uiState.update { it.copy(selectedType = type) }
        // rawValue is what fromRaw reads back the next time the view model is built.
        launchReporting { appPreferences.setPreferredWeaponType(type.rawValue) }
    }

    fun onRaritySelected(rarity: Int?) = _uiState.update { it.copy(selectedRarity = rarity) }
    fun onElementSelected(element: WeaponElement?) = _uiState.update { it.copy(selectedElement = element) }
    fun onStatusFilterSelected(filter: EquipmentStatusFilter) = _uiState.update { it.copy(statusFilter = filter) }
    fun onFavoritesOnlyToggled(value: Boolean) = _uiState.update { it.copy(showFavoritesOnly = value) }

    fun onWeaponUnlockToggle(name: String) {
        // The new value is the inverse of the current membership; a second tap before the flow
        // re-emits reads the same old state and writes the same value again.
        val unlocked = name in _uiState.value.unlockedNames
        launchReporting { inventory.setWeaponUnlocked(name, !unlocked) }
    }

    fun onWeaponFavoriteToggle(name: String) {
        val favorite = name in _uiState.value.favoriteNames
        launchReporting { favorites.toggleWeapon(name, !favorite) }
    }

    /** Marks the given weapons (the ones the screen shows) as owned. */
    fun onUnlockAllWeapons(names: Collection<String>) = launchReporting { inventory.setWeaponsUnlocked(names, true) }

    /**
     * Takes the same kind of names as the matching unlock call and writes them as not owned.
     */
    fun onLockAllWeapons(names: Collection<String>) = launchReporting { inventory.setWeaponsUnlocked(names, false) }

    private fun launchReporting(block: suspend () -> Unit) {
        viewModelScope.launch {
            // A failure is only emitted as an event; uiState keeps no error.
            try { block() } catch (e: Throwable) { reportError(e) }
        }
    }

    /** Emits the error once for the snackbar. */
    private suspend fun reportError(t: Throwable) {
        val err = AppError.from(context, t)
        _events.emit(err)
    }
}
