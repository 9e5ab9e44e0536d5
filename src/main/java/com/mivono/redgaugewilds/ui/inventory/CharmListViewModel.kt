/*
 * Keeps the charm list state. The catalog charms, and the set of charms that another charm
 * upgrades from, are computed once at construction, while the owned and favourite names follow two
 * joined repository flows. Filter handlers rewrite only their own fields. Unlock and favourite
 * handlers negate the current flag, and the bulk handlers write the names the screen passes in.
 * Every write runs in viewModelScope, and failures become ShowError events.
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
 * Charm list: the catalog charms from [GameDatabase], the owned and favourite names as flows, and
 * the filters. A charm is at its maximum level when no other charm upgrades from it.
 */
@HiltViewModel
class CharmListViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val inventory: InventoryRepository,
    private val favorites: FavoriteRepository,
    private val gameDb: GameDatabase,
) : ViewModel() {
    /**
     * nonFinalCharmNames is built from each charm's craft parent. Example: if charm B's craft
     * lists A as its parent, A goes into the set and counts as below maximum level. Charms with no
     * craft entry or no parent add nothing.
     */
    private val _uiState = MutableStateFlow(
        gameDb.allCharms().let { charms ->
            CharmListUiState(
                charms = charms,
                nonFinalCharmNames = charms.mapNotNull { gameDb.charmCraft(it.name)?.parent?.name }.toSet(),
            )
        },
    )
    val uiState: StateFlow<CharmListUiState> = _uiState.asStateFlow()

    private val _events = MutableSharedFlow<CharmListEvent>()
    val events: SharedFlow<CharmListEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            // A failure in either flow is reported and ends the collection, which leaves the names
            // at their last values.
            combine(
                inventory.observeUnlockedCharmNames(),
                favorites.observeFavoriteCharms(),
            ) { unlocked, favs -> unlocked to favs }
                .catch { e -> reportError(e) }
                .collect { (unlocked, favs) ->
                    _uiState.update { it.copy(unlockedNames = unlocked, favoriteNames = favs) }
                }
        }
    }

    fun onSearchQueryChange(query: String) = _uiState.update { it.copy(searchQuery = query) }
    fun onStatusFilterSelected(filter: EquipmentStatusFilter) = _uiState.update { it.copy(statusFilter = filter) }
    fun onFavoritesOnlyToggled(value: Boolean) = _uiState.update { it.copy(showFavoritesOnly = value) }
    fun onMaxLevelOnlyToggled(value: Boolean) = _uiState.update { it.copy(showMaxLevelOnly = value) }

    fun onCharmUnlockToggle(name: String) {
        // The value read here is the one the screen showed, so owned charms are written as not
        // owned and the reverse.
        val unlocked = name in _uiState.value.unlockedNames
        launchReporting { inventory.setCharmUnlocked(name, !unlocked) }
    }

    fun onCharmFavoriteToggle(name: String) {
        val favorite = name in _uiState.value.favoriteNames
        launchReporting { favorites.toggleCharm(name, !favorite) }
    }

    /** Marks the given charms (the ones the screen shows) as owned. */
    fun onUnlockAllCharms(names: Collection<String>) = launchReporting { inventory.setCharmsUnlocked(names, true) }

    fun onLockAllCharms(names: Collection<String>) = launchReporting { inventory.setCharmsUnlocked(names, false) }

    private fun launchReporting(block: suspend () -> Unit) {
        viewModelScope.launch {
            try { block() } catch (e: Throwable) { reportError(e) }
        }
    }

    /**
     * Unlike the other list view models here, the error is only emitted; it is not stored in the
     * state.
     */
    private suspend fun reportError(t: Throwable) {
        val err = AppError.from(context, t)
        _events.emit(CharmListEvent.ShowError(err))
    }
}
