/*
 * Holds one armor set's detail state. The set itself is looked up once from the game database at
 * construction, while the owned pieces, favourite pieces and the set's own favourite flag come
 * from three repository flows joined into one. The toggle handlers read the current flag, write
 * its negation through the repositories, and rely on the flows to bring the change back into the
 * state. Failures from the flows or from writes become ShowError events.
 */
package com.mivono.redgaugewilds.ui.inventory

import android.content.Context
import androidx.lifecycle.SavedStateHandle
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
 * One armor set, named by the route's `name`, with which pieces are owned or favourites and
 * whether the set is a favourite. The set loads synchronously; the rest follows the flows.
 */
@HiltViewModel
class ArmorSetDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val context: Context,
    private val gameDb: GameDatabase,
    private val inventory: InventoryRepository,
    private val favorites: FavoriteRepository,
) : ViewModel() {
    /**
     * checkNotNull throws IllegalStateException when the route has no name, so the view model
     * cannot be built without one.
     */
    private val name: String = checkNotNull(savedStateHandle["name"])

    /**
     * A name the catalog does not know leaves set null, which the screen shows as empty.
     */
    private val _uiState = MutableStateFlow(ArmorSetDetailUiState(set = gameDb.armorSet(name)))
    val uiState: StateFlow<ArmorSetDetailUiState> = _uiState.asStateFlow()

    private val _events = MutableSharedFlow<ArmorSetDetailEvent>()
    val events: SharedFlow<ArmorSetDetailEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            combine(
                inventory.observeUnlockedArmorNames(),
                favorites.observeFavoriteArmors(),
                favorites.observeFavoriteArmorSets(),
            ) { unlocked, favArmors, favSets -> Triple(unlocked, favArmors, name in favSets) }
                .catch { e -> reportError(e) }
                .collect { (unlocked, favArmors, favorite) ->
                    _uiState.update {
                        // isLoaded turns true on the first joined emission, that is, once all
                        // three flows have emitted.
                        it.copy(unlockedNames = unlocked, favoriteArmorNames = favArmors, isFavorite = favorite, isLoaded = true)
                    }
                }
        }
    }

    fun onFavoriteToggle() {
        // Read before launching, so the value negated is the one shown at the tap; if it is true,
        // the write sends false.
        val favorite = _uiState.value.isFavorite
        launchReporting { favorites.toggleArmorSet(name, !favorite) }
    }

    fun onArmorUnlockToggle(armorName: String) {
        val unlocked = armorName in _uiState.value.unlockedNames
        launchReporting { inventory.setArmorUnlocked(armorName, !unlocked) }
    }

    fun onArmorFavoriteToggle(armorName: String) {
        val favorite = armorName in _uiState.value.favoriteArmorNames
        launchReporting { favorites.toggleArmor(armorName, !favorite) }
    }

    private fun launchReporting(block: suspend () -> Unit) {
        viewModelScope.launch {
            try { block() } catch (e: Throwable) { reportError(e) }
        }
    }

    private suspend fun reportError(t: Throwable) {
        val err = AppError.from(context, t)
        // isLoaded is set so the overlay stops waiting when the flows fail before their first
        // emission.
        _uiState.update { it.copy(isLoaded = true) }
        _events.emit(ArmorSetDetailEvent.ShowError(err))
    }
}
