/*
 * Loads one artian weapon, chosen by the id in saved state, and publishes its detail state. A
 * missing or malformed id marks the state loaded at once. Otherwise init collects the repository's
 * full list, picks the matching weapon, resolves it against the game database and rewrites the
 * state on every emission. A stream failure goes to reportError, which stores the error in state
 * and sends a one-off event.
 */
package com.mivono.redgaugewilds.ui.inventory

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.data.repository.ArtianWeaponRepository
import com.mivono.redgaugewilds.engine.resolveArtianWeapon
import com.mivono.redgaugewilds.model.AppError
import com.mivono.redgaugewilds.model.WeaponElement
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
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ArtianWeaponDetailViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: ArtianWeaponRepository,
    val gameDb: GameDatabase,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * A malformed id string becomes null instead of throwing, so the screen ends up loaded with no
     * weapon.
     */
    private val id: UUID? = savedStateHandle.get<String>("id")?.let {
        runCatching { UUID.fromString(it) }.getOrNull()
    }

    /**
     * The state starts unloaded but already carries the parsed id.
     */
    private val _uiState = MutableStateFlow(ArtianWeaponDetailUiState(id = id))
    val uiState: StateFlow<ArtianWeaponDetailUiState> = _uiState.asStateFlow()

    /**
     * With no replay, an event emitted while nothing collects is lost, but the error still stays
     * in uiState.
     */
    private val _events = MutableSharedFlow<ArtianWeaponDetailEvent>()
    val events: SharedFlow<ArtianWeaponDetailEvent> = _events.asSharedFlow()

    init {
        val wId = id
        if (wId == null) {
            _uiState.update { it.copy(isLoaded = true) }
        } else {
            viewModelScope.launch {
                repository.observeAll()
                    .catch { reportError(it) }
                    .collect { list ->
                        val w = list.firstOrNull { it.id == wId }
                        val resolved = w?.let { resolveArtianWeapon(it, gameDb) }
                        // The base is looked up by weapon type and rarity. When it is not found,
                        // baseName is null and the title shows the type name.
                        val base = w?.let { gameDb.artianBase(it.baseWeaponType, it.baseRarity) }
                        val baseName = base?.localizedName
                        val typeName = w?.let { gameDb.displayName(it.baseWeaponType) } ?: ""
                        val elemName = w?.let { gameDb.displayName(it.forgedElement) } ?: ""
                        // The None element maps to null, so the resolved element name is left
                        // empty instead of being shown.
                        val resolvedElemName = resolved?.let { r ->
                            if (r.element != WeaponElement.None) gameDb.displayName(r.element) else null
                        }
                        val maxSharpness = gameDb.maxSharpnessTotal()
                        // Each emission overwrites all loaded fields, so a weapon deleted later
                        // clears them again.
                        _uiState.update {
                            it.copy(
                                artian = w,
                                resolved = resolved,
                                baseWeaponName = baseName,
                                typeDisplayName = typeName,
                                elementDisplayName = elemName,
                                resolvedElementName = resolvedElemName,
                                maxSharpnessTotal = maxSharpness,
                                isLoaded = true,
                            )
                        }
                    }
            }
        }
    }

    /**
     * Sets isLoaded so the screen stops waiting, then emits the error for one-off display.
     */
    private suspend fun reportError(t: Throwable) {
        val err = AppError.from(context, t)
        _uiState.update { it.copy(isLoaded = true, error = err) }
        _events.emit(ArtianWeaponDetailEvent.ShowError(err))
    }
}
