/*
 * Backs the transcendent-armor screen with catalog armor per part, kept only when its rarity is
 * one transcendence supports, and the live sets of transcendent, owned and favourite names. The
 * catalog and the saved "transcendent only" choice are read once at construction into the one
 * state flow. init then merges the three repository flows into that state. Filter handlers only
 * edit state, while toggles and bulk edits write through the repositories and reach the screen
 * when the observed flows emit again. Failures are stored in the state's error and also emitted as
 * a ShowError event.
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
import com.mivono.redgaugewilds.model.ArmorPart
import com.mivono.redgaugewilds.model.TranscendentArmor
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
 * Transcendent armor list: the pieces of each part whose rarity can be transcendent, the owned,
 * transcendent and favourite names as flows. "Transcendent only" is kept in the preferences.
 */
@HiltViewModel
class TranscendentArmorListViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val inventory: InventoryRepository,
    private val favorites: FavoriteRepository,
    private val gameDb: GameDatabase,
    private val appPreferences: AppPreferencesRepository,
) : ViewModel() {
    /**
     * Built synchronously from the game database and preferences, so part names and filtered armor
     * lists are present before any name set arrives from the flows.
     */
    private val _uiState = MutableStateFlow(
        TranscendentArmorListUiState(
            showTranscendentOnly = appPreferences.showTranscendentArmorOnly(),
            partDisplayNames = ArmorPart.entries.associateWith { gameDb.displayName(it) },
            supportedArmorByPart = ArmorPart.entries.associateWith { part ->
                gameDb.armors(part).filter { it.rarity in TranscendentArmor.supportedRarities }
            },
        ),
    )
    val uiState: StateFlow<TranscendentArmorListUiState> = _uiState.asStateFlow()

    private val _events = MutableSharedFlow<TranscendentArmorListEvent>()
    val events: SharedFlow<TranscendentArmorListEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            // combine emits only after each of the three flows has emitted once, then again on any
            // change with the latest value of all three.
            combine(
                inventory.observeTranscendentArmorNames(),
                inventory.observeUnlockedArmorNames(),
                favorites.observeFavoriteArmors(),
            ) { transcendent, unlocked, favs -> Triple(transcendent, unlocked, favs) }
                .catch { e ->
                    _uiState.update { it.copy(isLoading = false) }
                    // catch ends the merged flow, so after a failure the name sets keep their last
                    // collected values.
                    reportError(e)
                }
                .collect { (transcendent, unlocked, favs) ->
                    _uiState.update {
                        it.copy(
                            transcendentNames = transcendent,
                            unlockedNames = unlocked,
                            favoriteNames = favs,
                            isLoading = false,
                        )
                    }
                }
        }
    }

    fun onSearchQueryChange(query: String) = _uiState.update { it.copy(searchQuery = query) }
    fun onPartSelected(part: ArmorPart) = _uiState.update { it.copy(selectedPart = part) }
    fun onFavoritesOnlyToggled(value: Boolean) = _uiState.update { it.copy(showFavoritesOnly = value) }

    fun onTranscendentOnlyToggled(value: Boolean) {
        // The filter changes at once; the preference write runs afterwards, and a failure there is
        // only reported, not rolled back.
        _uiState.update { it.copy(showTranscendentOnly = value) }
        launchReporting { appPreferences.setShowTranscendentArmorOnly(value) }
    }

    fun onTranscendentToggle(name: String) {
        // The new value comes from the current state: a name already in transcendentNames is
        // cleared, any other is set. The state itself changes only when the repository flow emits.
        val transcendent = name in _uiState.value.transcendentNames
        launchReporting { inventory.setTranscendent(name, !transcendent) }
    }

    fun onFavoriteToggle(name: String) {
        val favorite = name in _uiState.value.favoriteNames
        launchReporting { favorites.toggleArmor(name, !favorite) }
    }

    /** Marks the given pieces (the ones the screen shows) as transcendent. */
    fun onUnlockAllTranscendent(names: Collection<String>) = launchReporting { inventory.setTranscendents(names, true) }

    /**
     * Counterpart of onUnlockAllTranscendent, writing false for the same kind of name collection.
     */
    fun onLockAllTranscendent(names: Collection<String>) = launchReporting { inventory.setTranscendents(names, false) }

    private fun launchReporting(block: suspend () -> Unit) {
        viewModelScope.launch {
            // Any failure of block becomes an AppError through reportError instead of ending in
            // the scope.
            try { block() } catch (e: Throwable) { reportError(e) }
        }
    }

    private suspend fun reportError(t: Throwable) {
        val err = AppError.from(context, t)
        // The error is both kept in state and emitted once as an event, so a screen that starts
        // collecting late still sees it in uiState.
        _uiState.update { it.copy(error = err) }
        _events.emit(TranscendentArmorListEvent.ShowError(err))
    }
}
