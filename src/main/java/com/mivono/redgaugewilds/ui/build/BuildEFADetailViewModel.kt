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
 * The effective attack of one saved build (Route.BuildEFADetail's id) under the EFA config applied
 * to it. Choosing another config saves it on the build, so the build's detail and the list follow.
 */
@HiltViewModel
class BuildEFADetailViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    savedStateHandle: SavedStateHandle,
    private val buildRepository: BuildRepository,
    private val configRepository: EFAConfigRepository,
    private val gameDb: GameDatabase,
) : ViewModel() {

    /**
     * A missing or malformed id becomes null, and no build is found.
     */
    private val id: UUID? = savedStateHandle.get<String>("id")?.let {
        runCatching { UUID.fromString(it) }.getOrNull()
    }

    private val _uiState = MutableStateFlow(BuildEFADetailUiState())
    val uiState: StateFlow<BuildEFADetailUiState> = _uiState.asStateFlow()

    private val _events = MutableSharedFlow<BuildEFADetailEvent>()
    val events: SharedFlow<BuildEFADetailEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            combine(buildRepository.observeBuilds(), configRepository.observeConfigs()) { builds, configs -> builds to configs }
                .catch { reportError(it) }
                .collect { (builds, configs) ->
                    val build = builds.firstOrNull { it.id == id }
                    val config = build?.efaConfigId?.let { configId -> configs.firstOrNull { it.id == configId } }
                    // No config (or none left under the build's id) gives no result.
                    val result = if (build != null && config != null) EFACalculator.calculate(build.loadout, config, gameDb) else null
                    _uiState.update {
                        it.copy(
                            build = build,
                            configs = configs,
                            selectedConfigId = build?.efaConfigId,
                            result = result,
                        )
                    }
                }
        }
    }

    /**
     * Applies the config with [configId] to the build, or none for null.
     */
    fun onConfigSelected(configId: UUID?) {
        val build = _uiState.value.build ?: return
        viewModelScope.launch {
            runCatching { buildRepository.save(build.copy(efaConfigId = configId)) }
                .onFailure { reportError(it) }
        }
    }

    private suspend fun reportError(t: Throwable) {
        _events.emit(BuildEFADetailEvent.ShowError(AppError.from(context, t)))
    }
}
