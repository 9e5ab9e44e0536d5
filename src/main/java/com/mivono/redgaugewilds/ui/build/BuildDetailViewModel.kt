package com.mivono.redgaugewilds.ui.build

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.data.repository.BuildRepository
import com.mivono.redgaugewilds.data.repository.EFAConfigRepository
import com.mivono.redgaugewilds.engine.EFACalculator
import com.mivono.redgaugewilds.model.AppError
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
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * One saved build (Route.BuildDetail's id), its EFA result under its own config and the names of
 * the other builds, which a rename may not take.
 */
@HiltViewModel
class BuildDetailViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    savedStateHandle: SavedStateHandle,
    private val buildRepository: BuildRepository,
    private val efaConfigRepository: EFAConfigRepository,
    val gameDb: GameDatabase,
) : ViewModel() {

    /**
     * A missing or malformed id becomes null, and no build is found.
     */
    private val id: UUID? = savedStateHandle.get<String>("id")?.let {
        runCatching { UUID.fromString(it) }.getOrNull()
    }

    private val _uiState = MutableStateFlow(BuildDetailUiState(maxSharpnessTotal = gameDb.maxSharpnessTotal()))
    val uiState: StateFlow<BuildDetailUiState> = _uiState.asStateFlow()

    private val _events = MutableSharedFlow<BuildDetailEvent>()
    val events: SharedFlow<BuildDetailEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            combine(buildRepository.observeBuilds(), efaConfigRepository.observeConfigs()) { builds, configs -> builds to configs }
                .catch { reportError(it); _uiState.update { state -> state.copy(isLoading = false) } }
                .collect { (builds, configs) ->
                    val build = builds.firstOrNull { it.id == id }
                    val config = build?.efaConfigId?.let { configId -> configs.firstOrNull { it.id == configId } }
                    // No config (or none left under the build's id) gives no result.
                    val result = if (build != null && config != null) EFACalculator.calculate(build.loadout, config, gameDb) else null
                    _uiState.update {
                        it.copy(
                            build = build,
                            efaResult = result,
                            efaConfigs = configs,
                            selectedEFAConfigId = build?.efaConfigId,
                            otherBuildNames = builds.filter { b -> b.id != id }.map { b -> b.name }.toSet(),
                            isLoading = false,
                        )
                    }
                    // The build is gone (deleted, or never there): the screen closes.
                    if (build == null) _events.emit(BuildDetailEvent.Deleted)
                }
        }
    }

    /**
     * Saves the trimmed name. A blank name, or one another build has, is refused, as the rename
     * dialog refuses it.
     */
    fun onRename(name: String) {
        val build = _uiState.value.build ?: return
        val trimmed = name.trim()
        if (trimmed.isEmpty() || trimmed in _uiState.value.otherBuildNames) return
        viewModelScope.launch {
            runCatching { buildRepository.rename(build.id, trimmed) }
                .onFailure { reportError(it) }
        }
    }

    private suspend fun reportError(t: Throwable) {
        val error = AppError.from(context, t)
        _uiState.update { it.copy(error = error) }
        _events.emit(BuildDetailEvent.ShowError(error))
    }
}
