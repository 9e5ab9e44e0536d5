package com.mivono.redgaugewilds.ui.efa

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.data.share.shareJson
import com.mivono.redgaugewilds.model.MotionValueSelection
import com.mivono.redgaugewilds.model.SharpnessMode
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator
import com.mivono.redgaugewilds.ui.navigation.Route
import com.mivono.redgaugewilds.ui.picker.rememberPickerStringResult

@Composable
fun EFAConfigEditor(
    backStackEntry: NavBackStackEntry,
    viewModel: EFAConfigEditorViewModel = hiltViewModel<EFAConfigEditorViewModel>(),
) {

    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    val navController = LocalNavigator.current
    val args = backStackEntry.toRoute<Route.EFAConfigEditor>()
    val fromSearch = args.fromSearch
    var showNameDialog by remember { mutableStateOf(false) }
    var newConfigName by remember { mutableStateOf("") }
    // Resolved during composition because stringResource cannot be called inside the event
    // coroutine below.
    val nameTakenText = stringResource(R.string.common_name_taken)
    val hitzoneNotSetText = stringResource(R.string.efa_select_hitzone_message)
    val motionValueNotSetText = stringResource(R.string.efa_select_motion_value_message)

    val hitzoneResult = rememberPickerStringResult(backStackEntry, "picker_hitzone_target")
    val sharpnessResult = rememberPickerStringResult(backStackEntry, "picker_sharpness_mode")
    val motionValueResult = rememberPickerStringResult(backStackEntry, "picker_motion_value")

    // 命中区 picker 返回后: 反序列化 HitzoneTargetPayload → 写入 viewModel.onTargetChange
    LaunchedEffect(hitzoneResult) {
        val payload = hitzoneResult ?: return@LaunchedEffect
        // Both the result and its "_seed" key are cleared before decoding, so a recomposition or
        // state restore does not apply the same pick again.
        backStackEntry.savedStateHandle.remove<String>("picker_hitzone_target")
        backStackEntry.savedStateHandle.remove<String>("picker_hitzone_target_seed")
        // A payload that fails to decode is dropped without notice, and the current target stays
        // unchanged.
        runCatching { shareJson.decodeFromString(HitzoneTargetPayload.serializer(), payload) }
            .getOrNull()?.let { viewModel.onTargetChange(it.toTarget()) }
    }
    LaunchedEffect(sharpnessResult) {
        val payload = sharpnessResult ?: return@LaunchedEffect
        backStackEntry.savedStateHandle.remove<String>("picker_sharpness_mode")
        backStackEntry.savedStateHandle.remove<String>("picker_sharpness_mode_seed")
        runCatching { shareJson.decodeFromString(SharpnessMode.serializer(), payload) }
            .getOrNull()?.let { viewModel.onSharpnessModeChange(it) }
    }
    LaunchedEffect(motionValueResult) {
        val payload = motionValueResult ?: return@LaunchedEffect
        backStackEntry.savedStateHandle.remove<String>("picker_motion_value")
        backStackEntry.savedStateHandle.remove<String>("picker_motion_value_seed")
        runCatching { shareJson.decodeFromString(MotionValueSelection.serializer(), payload) }
            .getOrNull()?.let { viewModel.onMotionValueChange(it) }
    }

    // Keyed on the view model, so recomposition does not restart collection and events are not
    // collected twice.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                is EFAConfigEditorEvent.Saved -> {
                    if (fromSearch) {
                        // Keeps EFATools on the stack and drops everything above it, so the new
                        // search screen sits directly over the tools screen.
                        navController.popBackStack(Route.EFATools, inclusive = false)
                        navController.navigate(Route.EFASearch(event.configId)) {
                            // Prevents a second copy of the search screen if it is already on top.
                            launchSingleTop = true
                        }
                    } else {
                        navController.popBackStack()
                    }
                }
                is EFAConfigEditorEvent.NameTaken -> {
                    // showSnackbar suspends until the snackbar is dismissed, so the name dialog
                    // opens only afterwards, and later events wait in the collector.
                    snackbarHostState.showSnackbar(nameTakenText)
                    // Prefills the dialog with the name the view model suggests in place of the
                    // taken one.
                    newConfigName = event.suggested
                    showNameDialog = true
                }
                EFAConfigEditorEvent.HitzoneNotSet -> {
                    snackbarHostState.showSnackbar(hitzoneNotSetText)
                }
                EFAConfigEditorEvent.MotionValueNotSet -> {
                    snackbarHostState.showSnackbar(motionValueNotSetText)
                }
            }
        }
    }

    // The motion value label is set only for a Move selection whose name exists in the current
    // weapon type's list, and is null otherwise. A confirmed dialog name is trimmed and stored
    // before the save is retried.
    EFAConfigEditorContent(
        uiState = uiState,
        physicalHitzoneThreshold = viewModel.physicalHitzoneThreshold,
        elementHitzoneThreshold = viewModel.elementHitzoneThreshold,
        selectedMotionValueLocalizedName = (uiState.motionValue as? MotionValueSelection.Move)?.let { sel ->
            viewModel.motionValues(uiState.weaponType).firstOrNull { it.name == sel.name }?.localizedName
        },
        weaponStateLabel = viewModel.weaponStateLabel(uiState.weaponType),
        isShowNameDialog = showNameDialog,
        newConfigName = newConfigName,
        snackbarHostState = snackbarHostState,
        onBackClick = { navController.popBackStack() },
        onSaveClick = viewModel::onSaveClick,
        onNameChange = viewModel::onNameChange,
        onHitzoneTargetClick = { openHitzoneTargetPicker(backStackEntry, navController, uiState) },
        onWeaponTypeChange = viewModel::onWeaponTypeChange,
        onWeaponStateChange = viewModel::onWeaponStateChange,
        onSharpnessModeClick = { openSharpnessModePicker(backStackEntry, navController, uiState) },
        onMotionValueClick = { openMotionValuePicker(backStackEntry, navController, uiState) },
        onItemEnabled = viewModel::onItemEnabled,
        onItemFamilySelected = viewModel::onItemFamilySelected,
        onSkillClick = { skill -> navController.navigate(Route.SkillDetail(skill.name)) },
        onSkillUptimeChange = viewModel::onSkillUptimeChange,
        onAdjustAllUptimes = viewModel::onAdjustAllUptimes,
        onConfirmConfigName = { confirmed ->
            viewModel.onNameChange(newConfigName.trim())
            showNameDialog = false
            viewModel.onSaveClick(confirmed)
        },
        onDismissConfigNameDialog = { showNameDialog = false },
        onNewConfigNameChange = { newConfigName = it },
    )
}
