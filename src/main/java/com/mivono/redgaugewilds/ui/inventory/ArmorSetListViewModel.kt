/*
 * Builds the armor set list state from the catalog once, storing each set's pieces by set name,
 * and then keeps the owned and favourite names current from three joined repository flows. Filter
 * handlers rewrite only their own fields of the state. Unlock and favourite handlers, the bulk
 * ones included, work out the new values from the state at the time of the call and write them
 * through the repositories in viewModelScope. Failures are reported both as a state error and as a
 * ShowError event.
 */
package com.mivono.redgaugewilds.ui.inventory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugewilds.data.game.GameDatabase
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
 * Armor set list: the catalog sets and their pieces from [GameDatabase], the owned pieces and the
 * favourite sets and pieces as flows. A set counts as owned when any of its pieces is.
 */
@HiltViewModel
class ArmorSetListViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val inventory: InventoryRepository,
    private val favorites: FavoriteRepository,
    private val gameDb: GameDatabase,
) : ViewModel() {
    /**
     * armorsBySetName is filled for every catalog set up front, so the set-level handlers find
     * pieces without asking the database again.
     */
    private val _uiState = MutableStateFlow(
        gameDb.armorSets().let { sets ->
            ArmorSetListUiState(
                armorSets = sets,
                armorsBySetName = sets.associate { it.name to gameDb.armors(it.name) },
            )
        },
    )
    val uiState: StateFlow<ArmorSetListUiState> = _uiState.asStateFlow()

    private val _events = MutableSharedFlow<ArmorSetListEvent>()
    val events: SharedFlow<ArmorSetListEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            // If any of the three flows fails, catch reports it and clears isLoading; collection
            // then stops, and the names stay at their last values.
            combine(
                inventory.observeUnlockedArmorNames(),
                favorites.observeFavoriteArmorSets(),
                favorites.observeFavoriteArmors(),
            ) { unlocked, favSets, favArmors -> Triple(unlocked, favSets, favArmors) }
                .catch { e -> reportError(e); _uiState.update { it.copy(isLoading = false) } }
                .collect { (unlocked, favSets, favArmors) ->
                    _uiState.update {
                        it.copy(
                            unlockedNames = unlocked,
                            favoriteSetNames = favSets,
                            favoriteArmorNames = favArmors,
                            isLoading = false,
                        )
                    }
                }
        }
    }

    fun onSearchQueryChange(query: String) = _uiState.update { it.copy(searchQuery = query) }
    fun onStatusFilterSelected(filter: EquipmentStatusFilter) = _uiState.update { it.copy(statusFilter = filter) }
    fun onExcludedOnlyToggled(value: Boolean) = _uiState.update { it.copy(showExcludedOnly = value) }
    fun onFavoritesOnlyToggled(value: Boolean) = _uiState.update { it.copy(showFavoritesOnly = value) }

    fun onArmorUnlockToggle(name: String) {
        // Example: a name that is already owned gives unlocked true, so false is written.
        val unlocked = name in _uiState.value.unlockedNames
        launchReporting { inventory.setArmorUnlocked(name, !unlocked) }
    }

    /** A set with any owned piece is locked whole; otherwise every piece is unlocked. */
    fun onArmorSetUnlockedToggle(setName: String) {
        val state = _uiState.value
        // An unknown set name gives an empty piece list, and the write then receives an empty
        // list.
        val pieces = state.armorsBySetName[setName].orEmpty().map { it.name }
        // Example: pieces A, B and C with only B owned give anyUnlocked true, so all three are
        // written as not owned; with none owned, all three become owned.
        val anyUnlocked = pieces.any { it in state.unlockedNames }
        launchReporting { inventory.setArmorsUnlocked(pieces, !anyUnlocked) }
    }

    fun onArmorFavoriteToggle(name: String) {
        val favorite = name in _uiState.value.favoriteArmorNames
        launchReporting { favorites.toggleArmor(name, !favorite) }
    }

    fun onArmorSetFavoriteToggle(setName: String) {
        val favorite = setName in _uiState.value.favoriteSetNames
        launchReporting { favorites.toggleArmorSet(setName, !favorite) }
    }

    /** Marks every piece of the given sets (the ones the screen shows) as owned. */
    fun onUnlockAllSets(setNames: Collection<String>) = setSetsUnlocked(setNames, true)

    fun onLockAllSets(setNames: Collection<String>) = setSetsUnlocked(setNames, false)

    private fun setSetsUnlocked(setNames: Collection<String>, unlocked: Boolean) {
        val bySet = _uiState.value.armorsBySetName
        // The pieces of all the given sets go into one list and one write; names missing from the
        // map add nothing.
        val pieces = setNames.flatMap { bySet[it].orEmpty() }.map { it.name }
        launchReporting { inventory.setArmorsUnlocked(pieces, unlocked) }
    }

    private fun launchReporting(block: suspend () -> Unit) {
        viewModelScope.launch {
            try { block() } catch (e: Throwable) { reportError(e) }
        }
    }

    /**
     * Stores the error in the state and also emits it, so it stays readable after the one-off
     * event has passed.
     */
    private suspend fun reportError(t: Throwable) {
        val err = AppError.from(context, t)
        _uiState.update { it.copy(error = err) }
        _events.emit(ArmorSetListEvent.ShowError(err))
    }
}
