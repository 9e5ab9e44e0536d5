/*
 * Backs the detail page of a single catalog weapon whose name comes from the navigation arguments.
 * Construction looks the weapon up and resolves its type name, element name and the sharpness
 * total into the initial state. init then follows the owned and favourite name sets and keeps only
 * whether this name is in each. The two change handlers write through the repositories, and the
 * flags update when those flows emit again. Failures are stored in the state's error and sent as a
 * one-shot ShowError event.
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
import com.mivono.redgaugewilds.model.WeaponElement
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
 * One weapon of the catalog, named by the route's `name`, with whether it is owned and a
 * favourite. The weapon loads synchronously; the owned and favourite flags follow the flows.
 */
@HiltViewModel
class WeaponDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val context: Context,
    val gameDb: GameDatabase,
    private val inventory: InventoryRepository,
    private val favorites: FavoriteRepository,
) : ViewModel() {
    /**
     * checkNotNull throws IllegalStateException at construction if the route carried no name.
     */
    private val name: String = checkNotNull(savedStateHandle["name"])

    /**
     * An unknown name gives a null weapon; typeName then becomes an empty string and elementName
     * null.
     */
    private val _uiState = MutableStateFlow(
        gameDb.weapon(name).let { weapon ->
            WeaponDetailUiState(
                weaponName = name,
                weapon = weapon,
                typeName = weapon?.let { gameDb.displayName(it.type) } ?: "",
                // A weapon without an element shows no element name.
                elementName = weapon?.element?.takeIf { it != WeaponElement.None }?.let { gameDb.displayName(it) },
                maxSharpnessTotal = gameDb.maxSharpnessTotal(),
            )
        },
    )
    val uiState: StateFlow<WeaponDetailUiState> = _uiState.asStateFlow()

    private val _events = MutableSharedFlow<WeaponDetailEvent>()
    val events: SharedFlow<WeaponDetailEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            // Reduces each pair of sets to two booleans for this name, e.g. owned {A, B} and
            // favourites {} give (true, false) when name is A.
            combine(
                inventory.observeUnlockedWeaponNames(),
                favorites.observeFavoriteWeapons(),
            ) { unlocked, favs -> (name in unlocked) to (name in favs) }
                .catch { e -> reportError(e) }
                .collect { (unlocked, favorite) ->
                    _uiState.update { it.copy(isUnlocked = unlocked, isFavorite = favorite, isLoaded = true) }
                }
        }
    }

    /**
     * Writes the requested value as given rather than inverting the current state, unlike the list
     * screens.
     */
    fun onFavoriteChange(favorite: Boolean) = launchReporting { favorites.toggleWeapon(name, favorite) }

    fun onUnlockedChange(unlocked: Boolean) = launchReporting { inventory.setWeaponUnlocked(name, unlocked) }

    private fun launchReporting(block: suspend () -> Unit) {
        viewModelScope.launch {
            try { block() } catch (e: Throwable) { reportError(e) }
        }
    }

    private suspend fun reportError(t: Throwable) {
        val err = AppError.from(context, t)
        // isLoaded is also set, so a failure before the first flag values still marks the page
        // loaded.
        _uiState.update { it.copy(error = err, isLoaded = true) }
        _events.emit(WeaponDetailEvent.ShowError(err))
    }
}
