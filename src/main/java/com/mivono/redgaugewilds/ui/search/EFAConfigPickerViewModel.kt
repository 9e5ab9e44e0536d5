/*
 * Reads the picker route from the saved state and seeds the UI state with the route's selected id.
 * It then keeps the config list in step with the repository, filtered to the route's weapon type.
 * The route and weapon type are fixed for the view model's life; only the list changes.
 */
package com.mivono.redgaugewilds.ui.search

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.mivono.redgaugewilds.data.repository.EFAConfigRepository
import com.mivono.redgaugewilds.model.WeaponType
import com.mivono.redgaugewilds.ui.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The saved EFA configs of the route's weapon type, with the route's current choice marked.
 */
@HiltViewModel
class EFAConfigPickerViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    repository: EFAConfigRepository,
) : ViewModel() {

    /**
     * toRoute decodes the navigation arguments held in the saved state into the typed route, so
     * the screen must be opened through Route.EFAConfigPicker.
     */
    private val route = savedStateHandle.toRoute<Route.EFAConfigPicker>()
    /**
     * The weapon type is resolved once; every repository emission is filtered against this value.
     */
    private val weaponType = WeaponType.fromRaw(route.weaponType)

    /** An empty or malformed selectedId selects "none". */
    private val _uiState = MutableStateFlow(
        EFAConfigPickerUiState(selectedId = runCatching { UUID.fromString(route.selectedId) }.getOrNull())
    )
    val uiState: StateFlow<EFAConfigPickerUiState> = _uiState.asStateFlow()

    init {
        // The collection runs until viewModelScope is cancelled when the view model is cleared.
        viewModelScope.launch {
            // Each emission replaces the whole list. selectedId is kept even when its config is
            // missing from the new list.
            repository.observeConfigs().collect { configs ->
                _uiState.update { it.copy(configs = configs.filter { config -> config.weaponType == weaponType }) }
            }
        }
    }
}
