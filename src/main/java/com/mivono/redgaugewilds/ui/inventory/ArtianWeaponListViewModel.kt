/*
 * Keeps the state for a list of Artian weapons and turns user actions into state changes, stored
 * preferences and one-shot navigation or error events. On creation it seeds the selected type and
 * game-data lookups, then merges the repository's Artians with the favorite ids so each emission
 * rebuilds the list fields together. Filter toggles only touch the state, while writes run in the
 * view model scope and report failures through the state's error and a ShowError event.
 */
package com.mivono.redgaugewilds.ui.inventory

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.data.repository.AppPreferencesRepository
import com.mivono.redgaugewilds.data.repository.ArtianWeaponRepository
import com.mivono.redgaugewilds.data.repository.FavoriteRepository
import com.mivono.redgaugewilds.engine.resolveArtianWeapon
import com.mivono.redgaugewilds.model.AppError
import com.mivono.redgaugewilds.model.WeaponType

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
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ArtianWeaponListViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: ArtianWeaponRepository,
    private val favorites: FavoriteRepository,
    val gameDb: GameDatabase,
    private val appPreferences: AppPreferencesRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(ArtianWeaponListUiState())
    val uiState: StateFlow<ArtianWeaponListUiState> = _uiState.asStateFlow()

    /**
     * With default arguments there is no replay or buffer, so an event emitted while nothing
     * collects is dropped.
     */
    private val _events = MutableSharedFlow<ArtianWeaponListEvent>()
    val events: SharedFlow<ArtianWeaponListEvent> = _events.asSharedFlow()

    init {
        // A missing stored value or one that fromRaw does not recognise both fall back to
        // GreatSword.
        val initialType = WeaponType.fromRaw(appPreferences.preferredWeaponType() ?: "") ?: WeaponType.GreatSword
        // Display names and the sharpness maximum are read from gameDb only here, not on later
        // emissions.
        _uiState.update {
            it.copy(
                selectedType = initialType,
                typeDisplayNames = WeaponType.entries.associateWith { t -> gameDb.displayName(t) },
                maxSharpnessTotal = gameDb.maxSharpnessTotal(),
            )
        }

        viewModelScope.launch {
            // combine waits until both flows have emitted once, so isLoading stays true until
            // then; after that a change in either flow rebuilds every list field.
            combine(
                repository.observeAll(),
                favorites.observeFavoriteArtians(),
            ) { artians, favIds -> artians to favIds }.collect { (artians, favIds) ->
                _uiState.update {
                    // artiansByType still holds Artians that resolvedWeapons leaves out, so the
                    // two maps can differ in size.
                    it.copy(
                        artiansByType = artians.groupBy { a -> a.baseWeaponType },
                        // Artians that cannot be resolved against the game data are left out
                        resolvedWeapons = artians
                            .mapNotNull { a -> resolveArtianWeapon(a, gameDb)?.let { w -> a.id to w } }
                            .toMap(),
                        favoriteIds = favIds,
                        isLoading = false,
                    )
                }
            }
        }
    }

    fun onTypeSelected(type: WeaponType) {
        // The selection changes at once; if saving the preference fails, the selection is kept and
        // only the error is reported.
        _uiState.update { it.copy(selectedType = type) }
        viewModelScope.launch {
            runCatching { appPreferences.setPreferredWeaponType(type.rawValue) }
                .onFailure { reportError(it) }
        }
    }

    fun onGogmaOnlyToggled(value: Boolean) {
        _uiState.update { it.copy(showGogmaOnly = value) }
    }

    fun onFavoritesOnlyToggled(value: Boolean) {
        _uiState.update { it.copy(showFavoritesOnly = value) }
    }

    fun onCreateClick() {
        viewModelScope.launch { _events.emit(ArtianWeaponListEvent.NavigateToCreate) }
    }

    fun onArtianClick(id: UUID) {
        viewModelScope.launch { _events.emit(ArtianWeaponListEvent.NavigateToEdit(id)) }
    }

    /**
     * Leads to the same edit event as onArtianClick.
     */
    fun onArtianEditClick(id: UUID) {
        viewModelScope.launch { _events.emit(ArtianWeaponListEvent.NavigateToEdit(id)) }
    }

    fun onArtianDelete(id: UUID) {
        viewModelScope.launch {
            // The list in the state is not changed here and only refreshes through the combined
            // flow in init.
            runCatching { repository.delete(id) }
                .onFailure {
                    val error = AppError.from(context, it)
                    _uiState.update { state -> state.copy(error = error) }
                    _events.emit(ArtianWeaponListEvent.ShowError(error))
                }
        }
    }

    fun onFavoriteToggle(id: UUID) {
        viewModelScope.launch {
            // Reads the current snapshot: an id already in favoriteIds gives false, asking for
            // removal, and favoriteIds itself changes only when observeFavoriteArtians emits.
            val newValue = id !in _uiState.value.favoriteIds
            runCatching { favorites.toggleArtian(id, newValue) }
                .onFailure { reportError(it) }
        }
    }

    /**
     * The error stays in the state after the event is sent, because nothing here clears it.
     */
    private suspend fun reportError(t: Throwable) {
        val error = AppError.from(context, t)
        _uiState.update { it.copy(error = error) }
        _events.emit(ArtianWeaponListEvent.ShowError(error))
    }
}
