package com.mivono.redgaugewilds.ui.artian

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator
import com.mivono.redgaugewilds.ui.navigation.Route
import com.mivono.redgaugewilds.ui.picker.rememberPickerStringResult

// Screen entry point: collects the UI state, listens for picker results and navigation events,
// and passes the state and callbacks to the content composable.
@Composable
fun ArtianWeaponEditor(
    backStackEntry: NavBackStackEntry,
    viewModel: ArtianWeaponEditorViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Remembered so queued snackbars survive recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    val navigator = LocalNavigator.current

    val bonusPickerResultSet = rememberPickerStringResult(backStackEntry, "picker_gogma_set_skill")
    val bonusPickerResultGroup = rememberPickerStringResult(backStackEntry, "picker_gogma_group_skill")

    // Consume the picked set bonus once and clear it from the saved state.
    LaunchedEffect(bonusPickerResultSet) {
        // Null means no picker result is pending.
        val value = bonusPickerResultSet ?: return@LaunchedEffect
        // Removing the key before applying means each picked name is applied only once. When the
        // result goes back to null, the effect reruns and returns at the null check.
        backStackEntry.savedStateHandle.remove<String>("picker_gogma_set_skill")
        viewModel.applyGogmaSetBonusName(value)
    }

    // Consume the picked group bonus once and clear it from the saved state.
    LaunchedEffect(bonusPickerResultGroup) {
        val value = bonusPickerResultGroup ?: return@LaunchedEffect
        // Cleared first for the same reason as the set bonus: each group pick is applied once.
        backStackEntry.savedStateHandle.remove<String>("picker_gogma_group_skill")
        viewModel.applyGogmaGroupBonusName(value)
    }

    // Keyed on the view model, so events are collected once rather than on every recomposition.
    // Collection restarts only if the view model instance changes.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                ArtianWeaponEditorEvent.SaveSuccess -> {
                    // showSnackbar suspends until the message is dismissed or times out. Only then
                    // does the screen pop.
                    snackbarHostState.showSnackbar("成品鎧玉已保存到武器軸")
                    navigator.popBackStack()
                }
                is ArtianWeaponEditorEvent.ShowMessage -> snackbarHostState.showSnackbar(event.message)
            }
        }
    }

    ArtianWeaponEditorContent(
        snackbarHostState = snackbarHostState,
        uiState = uiState,
        onBackClick = { navigator.popBackStack() },
        onPickGogmaSetBonus = { navigator.navigate(Route.ArtianBonusPicker("Set")) },
        onPickGogmaGroupBonus = { navigator.navigate(Route.ArtianBonusPicker("Group")) },
        onSaveClick = viewModel::onSaveClick,
        onBaseWeaponTypeChange = viewModel::onBaseWeaponTypeChange,
        onBaseRarityChange = viewModel::onBaseRarityChange,
        onGogmaEnabledChange = viewModel::onGogmaEnabledChange,
        onBasicStackChange = viewModel::onBasicStackChange,
        onForgedElementChange = viewModel::onForgedElementChange,
        onForgedElementValueChange = viewModel::onForgedElementValueChange,
        onGogmaFocusChange = viewModel::onGogmaFocusChange,
        onGogmaSlotBonusChange = viewModel::onGogmaSlotBonusChange,
        onGogmaSlotTierChange = viewModel::onGogmaSlotTierChange,
        onBaseStackChange = viewModel::onBaseStackChange,
        gameDb = viewModel.gameDb,
    )
}
