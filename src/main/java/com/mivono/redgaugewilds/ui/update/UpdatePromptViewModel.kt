/*
 * Starts the update check on creation and again on each retry, recording in one state flow that a
 * check began and then its release or its error, converted with the app context.
 */
package com.mivono.redgaugewilds.ui.update

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugewilds.data.update.AppUpdateChecker
import com.mivono.redgaugewilds.model.AppError
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Checks the release feed once when the app starts (RootView creates it) and holds the prompt it
 * leads to: a newer release, or the failure with its retry.
 */
@HiltViewModel
class UpdatePromptViewModel @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val checker: AppUpdateChecker,
) : ViewModel() {

    private val _uiState = MutableStateFlow(UpdatePromptUiState())
    val uiState: StateFlow<UpdatePromptUiState> = _uiState.asStateFlow()

    init {
        checkForUpdates()
    }

    fun checkForUpdates() {
        // The state is marked before the coroutine starts, so it changes at once, ahead of any
        // result.
        _uiState.update { it.checking() }
        viewModelScope.launch {
            // Any exception from the checker, not only network errors, ends as a failed check
            // instead of escaping the coroutine.
            runCatching { checker.newerRelease() }
                .onSuccess { release -> _uiState.update { it.checkSucceeded(release) } }
                .onFailure { e -> _uiState.update { it.checkFailed(AppError.from(context, e)) } }
        }
    }

    fun retry() = checkForUpdates()

    fun dismiss() {
        _uiState.update { it.dismissed() }
    }
}
