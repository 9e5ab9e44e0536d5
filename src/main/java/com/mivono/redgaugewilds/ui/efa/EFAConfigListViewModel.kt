/*
 * Keeps the list screen in step with the repository. init collects observeConfigs for the
 * ViewModel's lifetime. Each emission replaces the configs, rebuilds every row summary from the
 * game data and clears the loading flag. Clicks become one-shot navigation events on events. A
 * failure of the stream or of a delete goes through reportError, which clears loading and emits
 * ShowError.
 */
package com.mivono.redgaugewilds.ui.efa

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.data.repository.EFAConfigRepository
import com.mivono.redgaugewilds.model.AppError
import com.mivono.redgaugewilds.model.EFAConfig
import com.mivono.redgaugewilds.model.MotionValueSelection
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

/** The saved EFA configurations, each with the summary its row shows. */
@HiltViewModel
class EFAConfigListViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: EFAConfigRepository,
    private val gameDb: GameDatabase,
) : ViewModel() {

    /**
     * isLoading starts true and turns false on the first emission or on the first reported error,
     * whichever comes first.
     */
    private val _uiState = MutableStateFlow(EFAConfigListUiState())
    val uiState: StateFlow<EFAConfigListUiState> = _uiState.asStateFlow()

    /** With no replay or buffer, an event emitted while nothing collects is lost. */
    private val _events = MutableSharedFlow<EFAConfigListEvent>()
    val events: SharedFlow<EFAConfigListEvent> = _events.asSharedFlow()

    /**
     * Read once at construction from the game database and exposed unchanged to the screen.
     */
    val physicalHitzoneThreshold: Int = gameDb.physicalHitzoneThreshold()
    val elementHitzoneThreshold: Int = gameDb.elementHitzoneThreshold()

    init {
        viewModelScope.launch {
            // catch handles only upstream failures. After it runs, the flow completes, so the list
            // keeps its last configs and receives no further updates.
            repository.observeConfigs()
                .catch { throwable -> reportError(throwable) }
                .collect { configs ->
                    _uiState.update { state ->
                        state.copy(
                            configs = configs,
                            summaries = configs.associate { it.id to summary(it) },
                            isLoading = false,
                        )
                    }
                }
        }
    }

    fun onCreateClick() {
        // emit suspends until every current collector has taken the event, so it is launched
        // rather than run on the caller's thread.
        viewModelScope.launch { _events.emit(EFAConfigListEvent.NavigateToCreate) }
    }

    fun onConfigClick(id: UUID) {
        viewModelScope.launch { _events.emit(EFAConfigListEvent.NavigateToEdit(id)) }
    }

    /** The list follows the repository, so a deleted config leaves it on the next emission. */
    fun onDeleteConfig(id: UUID) {
        viewModelScope.launch {
            // A failed delete leaves the list as it was, because only a new repository emission
            // changes it, and the failure is reported as an error event.
            runCatching { repository.delete(id) }.onFailure { reportError(it) }
        }
    }

    private suspend fun reportError(throwable: Throwable) {
        // Clearing the flag here keeps a failure during the first load from leaving the screen in
        // its loading state.
        _uiState.update { it.copy(isLoading = false) }
        _events.emit(EFAConfigListEvent.ShowError(AppError.from(context, throwable)))
    }

    /**
     * A move shows its localized name (its raw name when the weapon type no longer lists it) and
     * its value, as the editor does; a custom value shows the number alone.
     */
    private fun summary(config: EFAConfig): EFAConfigSummary {
        // For example, a Move named "X" with value 48 shows as its localized name followed by
        // "(48)". It shows as "X (48)" when the weapon type's motion values no longer list that
        // name. A Custom selection shows only its value's toString.
        val motionValue = when (val selection = config.motionValue) {
            is MotionValueSelection.Move -> {
                val name = gameDb.motionValues(config.weaponType)
                    .firstOrNull { it.name == selection.name }?.localizedName ?: selection.name
                "$name (${selection.value})"
            }
            is MotionValueSelection.Custom -> selection.value.toString()
            null -> null
        }
        // The three results of targetDisplayName map one to one onto HitzoneSummary: null becomes
        // NotSet, an empty string becomes Custom, and any other text is shown as it is.
        val hitzone = when (val name = gameDb.targetDisplayName(config.target)) {
            null -> HitzoneSummary.NotSet
            "" -> HitzoneSummary.Custom
            else -> HitzoneSummary.Text(name)
        }
        return EFAConfigSummary(motionValue, hitzone)
    }
}
