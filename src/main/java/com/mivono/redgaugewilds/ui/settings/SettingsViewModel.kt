package com.mivono.redgaugewilds.ui.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugewilds.data.update.AppUpdateRepository
import com.mivono.redgaugewilds.model.AppError
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Settings: the installed version, a manual update check against the release feed and the
 * download of a newer release.
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val repository: AppUpdateRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(SettingsUiState(currentVersionName = repository.currentVersionName))
    val uiState: StateFlow<SettingsUiState> = _uiState.asStateFlow()

    /** Buffered, so an event sent while the screen is away waits for its collector. */
    private val _events = Channel<SettingsEvent>(Channel.BUFFERED)
    val events: Flow<SettingsEvent> = _events.receiveAsFlow()

    fun checkForUpdates() {
        _uiState.update { it.copy(isChecking = true, isCheckSuccessful = false, error = null) }
        viewModelScope.launch {
            runCatching { repository.latestRelease() }
                .onSuccess { release ->
                    _uiState.update { it.copy(latestRelease = release, isChecking = false, isCheckSuccessful = true) }
                }
                .onFailure { e ->
                    _uiState.update { it.copy(isChecking = false, error = AppError.from(context, e)) }
                }
        }
    }

    /** Opens the download of the release the last check found; a release without one opens nothing. */
    fun downloadUpdate() {
        val url = _uiState.value.latestRelease?.apkUrl ?: return
        viewModelScope.launch { _events.send(SettingsEvent.OpenDownload(url)) }
    }
}
