/*
 * Edits one EFA config on an Android Compose screen: a Hilt view model holds the UI state, the
 * stateless form below renders it, and every edit goes back to the view model through callbacks.
 * Hitzone target, sharpness mode and motion value are chosen on separate picker screens. Before
 * navigating, the current value is JSON-encoded into this back stack entry's savedStateHandle
 * under "<key>_seed". The picked value comes back under "<key>", and an effect removes, decodes
 * and applies it. One-off view model events (saved, name taken, hitzone or motion value missing)
 * turn into navigation, snackbars or the rename dialog.
 */
package com.mivono.redgaugewilds.ui.efa

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Slider
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.mivono.pebble.DisclosureIndicator
import com.mivono.pebble.LabeledContent
import com.mivono.pebble.LocalItemContentPadding
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Picker
import com.mivono.pebble.Section
import com.mivono.pebble.SectionItemRole
import com.mivono.pebble.Stepper
import com.mivono.pebble.Toggle
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.data.share.shareJson
import com.mivono.redgaugewilds.model.EFAEffect
import com.mivono.redgaugewilds.model.HitzoneTarget
import com.mivono.redgaugewilds.model.Item
import com.mivono.redgaugewilds.model.MotionValueSelection
import com.mivono.redgaugewilds.model.SharpnessMode
import com.mivono.redgaugewilds.model.Skill
import com.mivono.redgaugewilds.model.WeaponType
import com.mivono.redgaugewilds.ui.components.HitzoneGridView
import com.mivono.redgaugewilds.ui.components.NamedSaveDialog
import com.mivono.redgaugewilds.ui.components.WeaponTypePicker
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator
import com.mivono.redgaugewilds.ui.navigation.Route
import com.mivono.redgaugewilds.ui.picker.rememberPickerStringResult
import com.mivono.redgaugewilds.ui.theme.numeric
import kotlin.math.roundToInt

@Composable
fun EFAConfigEditor(
    backStackEntry: NavBackStackEntry,
    viewModel: EFAConfigEditorViewModel = hiltViewModel<EFAConfigEditorViewModel>(),
) {

    // Collected with lifecycle awareness, so the form stops collecting while the screen is below
    // started and resumes with the latest state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    val navController = LocalNavigator.current
    val args = backStackEntry.toRoute<Route.EFAConfigEditor>()
    val fromSearch = args.fromSearch
    // The rename dialog's visibility and draft name live here, not in the view model, and
    // `remember` keeps them only across recompositions.
    var showNameDialog by remember { mutableStateOf(false) }
    var newConfigName by remember { mutableStateOf("") }
    // These strings are resolved during composition because `stringResource` is composable and
    // cannot be called inside the event-collecting coroutine that shows the snackbars.
    val nameTakenText = stringResource(R.string.common_name_taken)
    val hitzoneNotSetText = stringResource(R.string.efa_select_hitzone_message)
    val motionValueNotSetText = stringResource(R.string.efa_select_motion_value_message)

    // Each value is the string a picker left under that key, and the early returns below treat
    // null as nothing pending; every effect below is keyed on its value, so it reruns whenever a
    // new string arrives.
    val hitzoneResult = rememberPickerStringResult(backStackEntry, "picker_hitzone_target")
    val sharpnessResult = rememberPickerStringResult(backStackEntry, "picker_sharpness_mode")
    val motionValueResult = rememberPickerStringResult(backStackEntry, "picker_motion_value")

    // 命中区 picker 返回后: 反序列化 HitzoneTargetPayload → 写入 viewModel.onTargetChange
    LaunchedEffect(hitzoneResult) {
        // Result and seed are both removed before decoding, so when the key clears, the effect
        // reruns with null and exits at once; a payload that fails to decode is swallowed by
        // `runCatching`, and the target stays as it was with no message.
        val payload = hitzoneResult ?: return@LaunchedEffect
        backStackEntry.savedStateHandle.remove<String>("picker_hitzone_target")
        backStackEntry.savedStateHandle.remove<String>("picker_hitzone_target_seed")
        runCatching { shareJson.decodeFromString(HitzoneTargetPayload.serializer(), payload) }
            .getOrNull()?.let { viewModel.onTargetChange(it.toTarget()) }
    }
    // Same pattern as the hitzone result: clear both keys, decode a `SharpnessMode`, and drop it
    // silently if decoding throws.
    LaunchedEffect(sharpnessResult) {
        val payload = sharpnessResult ?: return@LaunchedEffect
        backStackEntry.savedStateHandle.remove<String>("picker_sharpness_mode")
        backStackEntry.savedStateHandle.remove<String>("picker_sharpness_mode_seed")
        runCatching { shareJson.decodeFromString(SharpnessMode.serializer(), payload) }
            .getOrNull()?.let { viewModel.onSharpnessModeChange(it) }
    }
    // Same pattern for the motion value; the decoded selection may be a named move or a custom
    // value.
    LaunchedEffect(motionValueResult) {
        val payload = motionValueResult ?: return@LaunchedEffect
        backStackEntry.savedStateHandle.remove<String>("picker_motion_value")
        backStackEntry.savedStateHandle.remove<String>("picker_motion_value_seed")
        runCatching { shareJson.decodeFromString(MotionValueSelection.serializer(), payload) }
            .getOrNull()?.let { viewModel.onMotionValueChange(it) }
    }

    // Keyed on the view model, so collection starts once per instance and survives recomposition;
    // events are handled one at a time, and `showSnackbar` suspends until the snackbar is gone, so
    // a later event waits until then.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                is EFAConfigEditorEvent.Saved -> {
                    // `fromSearch` comes from the route arguments read at composition, and this
                    // closure captures it, so the branch is fixed for the life of the collector.
                    if (fromSearch) {
                        // Keeps Search on the stack and drops everything above it (the editor and
                        // the config picker), then hands the new config to Search as the picker's
                        // result.
                        navController.popBackStack(Route.Search, inclusive = false)
                        // After the pop, the current entry is Search, and the new config's id is
                        // written as a string under the key its picker result is read from.
                        navController.currentBackStackEntry?.savedStateHandle
                            ?.set("picker_efa_config", event.configId.toString())
                    } else {
                        navController.popBackStack()
                    }
                }
                is EFAConfigEditorEvent.NameTaken -> {
                    // Order matters: the snackbar runs until dismissed or timed out, then the
                    // suggested name fills the draft and only then does the dialog open.
                    snackbarHostState.showSnackbar(nameTakenText)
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

    // The content gets plain values and lambdas only, so it can be previewed or tested without the
    // view model or navigation.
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

/**
 * The editor's form: name, target hitzone, weapon (type, state, sharpness, motion value), item
 * bonuses and skill uptimes, with Save in the top bar. The name dialog opens after a save found
 * the name taken.
 */
@Composable
fun EFAConfigEditorContent(
    uiState: EFAConfigEditorUiState,
    physicalHitzoneThreshold: Int,
    elementHitzoneThreshold: Int,
    selectedMotionValueLocalizedName: String?,
    weaponStateLabel: String,
    isShowNameDialog: Boolean,
    newConfigName: String,
    snackbarHostState: SnackbarHostState,
    onBackClick: () -> Unit,
    onSaveClick: () -> Unit,
    onNameChange: (String) -> Unit,
    onHitzoneTargetClick: () -> Unit,
    onWeaponTypeChange: (WeaponType) -> Unit,
    onWeaponStateChange: (String) -> Unit,
    onSharpnessModeClick: () -> Unit,
    onMotionValueClick: () -> Unit,
    onItemEnabled: (String, Boolean) -> Unit,
    onItemFamilySelected: (List<String>, String?) -> Unit,
    onSkillClick: (Skill) -> Unit,
    onSkillUptimeChange: (Skill, Double) -> Unit,
    onAdjustAllUptimes: (Double) -> Unit,
    onConfirmConfigName: (Boolean) -> Unit,
    onDismissConfigNameDialog: () -> Unit,
    onNewConfigNameChange: (String) -> Unit,
) {
    // The top bar receives the scaffold's haze modifier and passes it to `PebbleTopBar`; the title
    // switches between the new-config and edit strings on `uiState.isNew`.
    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            PebbleTopBar(
                title = stringResource(if (uiState.isNew) R.string.efa_editor_new else R.string.efa_editor_title),
                modifier = hazeModifier,
                onBack = onBackClick,
                backContentDescription = stringResource(R.string.action_back),
                actions = {
                    TextButton(onClick = onSaveClick) { Text(stringResource(R.string.action_save)) }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(contentPadding),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The name field sends every keystroke straight to `onNameChange`, untrimmed; trimming
            // happens only on the dialog path.
            Section(role = SectionItemRole.Form) {
                item {
                    OutlinedTextField(
                        value = uiState.name,
                        onValueChange = onNameChange,
                        label = { Text(stringResource(R.string.common_name)) },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth().padding(LocalItemContentPadding.current),
                    )
                }
            }
            // Hitzone values and thresholds pass through unchanged to the section's grid.
            MonsterHitzoneSection(
                target = uiState.target,
                targetDisplayName = uiState.targetDisplayName,
                physicalThreshold = physicalHitzoneThreshold,
                elementThreshold = elementHitzoneThreshold,
                onMonsterClick = onHitzoneTargetClick,
            )
            WeaponSection(
                state = uiState,
                motionValueLocalizedName = selectedMotionValueLocalizedName,
                onWeaponTypeChange = onWeaponTypeChange,
                onWeaponStateChange = onWeaponStateChange,
                weaponStateLabel = weaponStateLabel,
                onSharpnessClick = onSharpnessModeClick,
                onMotionValueClick = onMotionValueClick,
            )
            // Item toggles and family pickers report changes by item name, not by index.
            ItemBonusesSection(state = uiState, onToggle = onItemEnabled, onFamily = onItemFamilySelected)
            SkillUptimesSection(
                state = uiState,
                onSkillClick = onSkillClick,
                onUptimeChange = onSkillUptimeChange,
                onAdjustAll = onAdjustAllUptimes,
            )
            // Adds 16dp of bottom padding after the last section.
            Spacer(Modifier.padding(bottom = 16.dp))
        }
    }
    // The dialog sits outside the scaffold and shows only after a `NameTaken` event; `nameTaken`
    // stays false because the conflict was already reported by the snackbar, and the view model
    // checks again on save.
    if (isShowNameDialog) {
        NamedSaveDialog(
            title = stringResource(R.string.efa_save_config),
            name = newConfigName,
            onNameChange = onNewConfigNameChange,
            nameTaken = false,
            onDismiss = onDismissConfigNameDialog,
            onSave = onConfirmConfigName,
        )
    }
}

/**
 * The pickers read the current value as a seed from this entry (under the result key plus
 * "_seed") and hand their pick back under the result key.
 */
private fun openHitzoneTargetPicker(
    backStackEntry: NavBackStackEntry,
    navController: NavHostController,
    uiState: EFAConfigEditorUiState,
) {
    // The seed key matches the one the hitzone result effect removes, so a finished pick leaves no
    // stale seed behind.
    backStackEntry.savedStateHandle["picker_hitzone_target_seed"] =
        shareJson.encodeToString(HitzoneTargetPayload.serializer(), HitzoneTargetPayload.from(uiState.target))
    navController.navigate(Route.MonsterPicker)
}

private fun openSharpnessModePicker(
    backStackEntry: NavBackStackEntry,
    navController: NavHostController,
    uiState: EFAConfigEditorUiState,
) {
    // Sharpness is seeded in the same way, with the whole `SharpnessMode` encoded.
    backStackEntry.savedStateHandle["picker_sharpness_mode_seed"] =
        shareJson.encodeToString(SharpnessMode.serializer(), uiState.sharpnessMode)
    navController.navigate(Route.SharpnessPicker)
}

/** With no move set, no seed is left behind, so the picker starts with nothing selected. */
private fun openMotionValuePicker(
    backStackEntry: NavBackStackEntry,
    navController: NavHostController,
    uiState: EFAConfigEditorUiState,
) {
    // Assigning null through the savedStateHandle indexer stores null under the key, so a seed
    // left by an earlier visit does not survive.
    backStackEntry.savedStateHandle["picker_motion_value_seed"] =
        uiState.motionValue?.let { shareJson.encodeToString(MotionValueSelection.serializer(), it) }
    // The route carries the weapon type's raw value, so the move picker is tied to the type
    // selected right now; changing the type afterwards does not touch this seed.
    navController.navigate(Route.MotionValueMovePicker(uiState.weaponType.rawValue))
}

@Composable
private fun MonsterHitzoneSection(
    target: HitzoneTarget,
    targetDisplayName: String?,
    physicalThreshold: Int,
    elementThreshold: Int,
    onMonsterClick: () -> Unit
) {
    // The monster row opens the picker; the grid below always shows the target's current hitzones,
    // whether or not a monster name is set.
    Section(stringResource(R.string.efa_monster_hitzone), role = SectionItemRole.Form) {
        item {
            NavigationValueRow(
                title = stringResource(R.string.efa_monster),
                value = when {
                    targetDisplayName == null -> stringResource(R.string.common_not_set)
                    targetDisplayName.isBlank() -> stringResource(R.string.common_custom)
                    else -> targetDisplayName
                },
                onClick = onMonsterClick,
            )
        }
        item {
            // The nine hitzone values are spread into separate arguments, and the two thresholds
            // come from the view model through the content's parameters.
            HitzoneGridView(
                sever = target.hitzones.sever,
                blunt = target.hitzones.blunt,
                shot = target.hitzones.shot,
                fire = target.hitzones.fire,
                water = target.hitzones.water,
                ice = target.hitzones.ice,
                thunder = target.hitzones.thunder,
                dragon = target.hitzones.dragon,
                stun = target.hitzones.stun,
                physicalThreshold = physicalThreshold,
                elementThreshold = elementThreshold,
                modifier = Modifier.padding(LocalItemContentPadding.current),
            )
        }
    }
}

@Composable
private fun WeaponSection(
    state: EFAConfigEditorUiState,
    motionValueLocalizedName: String?,
    onWeaponTypeChange: (WeaponType) -> Unit,
    onWeaponStateChange: (String) -> Unit,
    weaponStateLabel: String,
    onSharpnessClick: () -> Unit,
    onMotionValueClick: () -> Unit,
) {
    // Rows are added conditionally, so the section's length depends on the weapon type: the weapon
    // state row appears only with two or more states, and the sharpness row only for types with
    // sharpness.
    Section(stringResource(R.string.inventory_weapon), role = SectionItemRole.Form) {
        item {
            WeaponTypePicker(
                label = stringResource(R.string.inventory_weapon_type),
                selected = state.weaponType,
                typeDisplayNames = state.typeDisplayNames,
                onSelected = onWeaponTypeChange,
            )
        }
        // With exactly two states, index 1 is taken as the active one and shown as a toggle; the
        // toggle is on only when `weaponStateId` equals that state's id, and turning it off writes
        // the literal "none" rather than index 0's id.
        if (state.weaponStates.size == 2) {
            item {
                val activeState = state.weaponStates[1]
                // Switching the toggle off selects the "none" state
                Toggle(
                    activeState.localizedName,
                    state.weaponStateId == activeState.id,
                    { checked ->
                        onWeaponStateChange(if (checked) activeState.id else "none")
                    },
                )
            }
        } else if (state.weaponStates.size > 2) {
            item {
                // If the stored id matches no state, the first state's name is shown; `first()`
                // cannot throw here because this branch needs more than two states.
                val selectedName = state.weaponStates
                    .firstOrNull { it.id == state.weaponStateId }
                    ?.localizedName
                    ?: state.weaponStates.first().localizedName
                Picker(
                    title = weaponStateLabel,
                    value = selectedName,
                    options = state.weaponStates,
                    optionLabel = { it.localizedName },
                    onSelected = { state -> onWeaponStateChange(state.id) },
                )
            }
        }
        // `hasSharpness` decides whether the sharpness row exists at all, so the saved
        // `sharpnessMode` is kept but hidden for types without sharpness.
        if (state.weaponType.hasSharpness) {
            item {
                NavigationValueRow(
                    title = stringResource(R.string.efa_sharpness),
                    value = sharpnessSummary(state.sharpnessMode),
                    onClick = onSharpnessClick,
                )
            }
        }
        // The motion value row is always shown, and `motionValueSummary` renders "not set" when no
        // selection exists.
        item {
            NavigationValueRow(
                title = stringResource(R.string.efa_motion_value),
                value = motionValueSummary(state.motionValue, motionValueLocalizedName),
                onClick = onMotionValueClick,
            )
        }
    }
}

@Composable
private fun ItemBonusesSection(
    state: EFAConfigEditorUiState,
    onToggle: (String, Boolean) -> Unit,
    onFamily: (List<String>, String?) -> Unit,
) {
    Section(stringResource(R.string.efa_item_bonuses), role = SectionItemRole.Form) {
        item {
            // A toggle is on if any bonus carries exactly this name; the callback is remembered on
            // `onToggle` so the Toggle gets the same lambda across recompositions.
            val active = state.itemBonuses.any { it.name == "Powercharm" }
            Toggle(
                label = itemLabel(state.itemOptions, "Powercharm"),
                checked = active,
                onCheckedChange = remember(onToggle) { { v -> onToggle("Powercharm", v) } },
            )
        }
        item {
            // Family labels skip the attack suffix, since the items in one family may carry
            // different values; each option in the list keeps its own suffix.
            ItemFamilyPicker(
                label = itemLabel(state.itemOptions, "Demondrug", false),
                names = listOf("Demondrug", "Mega Demondrug"),
                state = state,
                onFamily = onFamily,
            )
        }
        item {
            ItemFamilyPicker(
                label = itemLabel(state.itemOptions, "Might Seed", false),
                names = listOf("Might Seed", "Might Pill"),
                state = state,
                onFamily = onFamily,
            )
        }
        item {
            val active = state.itemBonuses.any { it.name == "Demon Powder" }
            Toggle(
                label = itemLabel(state.itemOptions, "Demon Powder"),
                checked = active,
                onCheckedChange = remember(onToggle) { { v -> onToggle("Demon Powder", v) } },
            )
        }
        // The family label's name "Food Attack" differs from both member names, so `itemLabel`
        // finds no item and shows "Food Attack" as is.
        item {
            ItemFamilyPicker(
                label = itemLabel(state.itemOptions, "Food Attack", false),
                names = listOf("Food Attack (S)", "Food Attack (L)"),
                state = state,
                onFamily = onFamily,
            )
        }
    }
}

@Composable
private fun ItemFamilyPicker(
    label: String,
    names: List<String>,
    state: EFAConfigEditorUiState,
    onFamily: (List<String>, String?) -> Unit,
) {
    val noneLabel = stringResource(R.string.common_none)
    // The first bonus whose name belongs to this family is the current pick; if none matches, the
    // picker shows the "none" label.
    val currentName = state.itemBonuses.firstOrNull { it.name in names }?.name
    val currentLabel = currentName?.let { itemLabel(state.itemOptions, it) } ?: noneLabel
    // A null option stands for "no item from this family"
    val options = listOf<String?>(null) + names
    // Re-remembered whenever `state` changes, so option labels always use the latest item list.
    val renderOption = remember(state, noneLabel) {
        { name: String? -> name?.let { itemLabel(state.itemOptions, it) } ?: noneLabel }
    }
    // The whole family list is sent with each pick, null meaning none, so the handler knows every
    // name in the family.
    val onSelect = remember(names, onFamily) { { sel: String? -> onFamily(names, sel) } }
    Picker(
        title = label,
        value = currentLabel,
        options = options,
        optionLabel = renderOption,
        onSelected = onSelect,
    )
}

// The skill uptimes section: one row per conditional skill, plus
// the fortify row, and a stepper that adjusts all uptimes together.
@Composable
private fun SkillUptimesSection(
  state: EFAConfigEditorUiState,
  onSkillClick: (Skill) -> Unit,
  onUptimeChange: (Skill, Double) -> Unit,
  onAdjustAll: (Double) -> Unit,
) {
  // Zero section padding because each row pads itself by 16dp; the header row is laid out by hand
  // so the stepper sits beside the title.
  Section(
    contentPadding = PaddingValues(0.dp),
    header = {
      Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Text(
          text = stringResource(R.string.efa_skill_uptimes),
          style = MaterialTheme.typography.titleSmall,
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          modifier = Modifier.weight(1f),
        )
        // The stepper's value is fixed at 0 and serves only as a pair of buttons: each press sends
        // -0.05 or +0.05 to `onAdjustAll`, and any clamping is left to the view model.
        Stepper(
          value = 0,
          onDecrement = remember(onAdjustAll) {
            { onAdjustAll(-0.05) }
          },
          onIncrement = remember(onAdjustAll) {
            { onAdjustAll(+0.05) }
          },
          enabled = true,
          label = "5%",
          iconSize = 40.dp,
          decreaseContentDescription = stringResource(
            R.string.action_decrease_value,
            stringResource(R.string.efa_skill_uptimes)
          ),
          increaseContentDescription = stringResource(
            R.string.action_increase_value,
            stringResource(R.string.efa_skill_uptimes)
          ),
        )
      }
    },
    role = SectionItemRole.Form,
  ) {
    item {
      Column {
        // Uptimes are matched by skill name, and a skill with no stored entry shows 0.0.
        for (skill in state.conditionalSkills) {
          val uptime = state.skillUptimes
            .firstOrNull { it.skill.name == skill.name }?.uptime ?: 0.0
          SkillUptimeRow(
            skill = skill,
            current = uptime,
            onSkillClick = remember(onSkillClick, skill) { { onSkillClick(skill) } },
            onUptimeChange = remember(onUptimeChange, skill) { { onUptimeChange(skill, it) } },
          )
        }
        val fortifySkill = state.fortifySkill
        if (fortifySkill != null) {
          // The fortify entry stores a cart count in the uptime double; `toInt()` truncates, so
          // 2.0 gives 2 and 1.9 gives 1, and a missing entry gives 0.
          val fortifyCartCount = state.skillUptimes
            .firstOrNull { it.skill.name == fortifySkill.name }?.uptime?.toInt() ?: 0
          FortifyRow(
            skill = fortifySkill,
            current = fortifyCartCount,
            onSkillClick = remember(onSkillClick, fortifySkill) { { onSkillClick(fortifySkill) } },
            onSelect = remember(onUptimeChange, fortifySkill) {
              { onUptimeChange(fortifySkill, it.toDouble()) }
            },
          )
        }
      }
    }
  }
}

// Draws one skill's name, its uptime percentage and a slider for adjusting it.
@Composable
private fun SkillUptimeRow(skill: Skill, current: Double, onSkillClick: () -> Unit, onUptimeChange: (Double) -> Unit) {
    // Each skill row pads itself, since the section's content padding is zero.
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = skill.localizedName, maxLines = 1, softWrap = false,
                overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyLarge,
                modifier = Modifier.weight(1f).clickable(onClick = onSkillClick)
            )
            // The fraction is scaled and rounded half up: 0.375 becomes 37.5 and shows "38%"; the
            // fixed 48dp width keeps the numbers aligned from row to row.
            Text(
                text = "${((current * 100).roundToInt())}%",
                style = MaterialTheme.typography.bodyMedium.numeric, color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.width(48.dp), textAlign = TextAlign.End
            )
        }
        // The slider is continuous over 0..1 and reports every drag position unrounded, so a
        // stored uptime can be any fraction in that range.
        Slider(value = current.toFloat(), onValueChange = { onUptimeChange(it.toDouble()) }, valueRange = 0f..1f)
    }
}

@Composable
private fun FortifyRow(
    skill: Skill,
    current: Int,
    onSkillClick: () -> Unit,
    onSelect: (Int) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The skill name is clickable; the segmented control below picks the cart count.
        Text(
            skill.localizedName,
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier.clickable(onClick = onSkillClick),
        )
        // Three segments map to 0, 1 and 2 carts, and `itemShape(i, 3)` rounds only the outer
        // ends; a stored count outside 0..2 leaves no segment selected.
        SingleChoiceSegmentedButtonRow(Modifier.fillMaxWidth()) {
            listOf(
                0 to stringResource(R.string.common_none),
                1 to stringResource(R.string.efa_one_cart),
                2 to stringResource(R.string.efa_two_carts),
            ).forEachIndexed { i, (cartCount, label) ->
                SegmentedButton(
                    selected = current == cartCount,
                    onClick = { onSelect(cartCount) },
                    shape = SegmentedButtonDefaults.itemShape(i, 3),
                ) { Text(label) }
            }
        }
    }
}

/** Clickable labeled row showing the current value (single line, ellipsized) and a disclosure indicator. */
@Composable
private fun NavigationValueRow(title: String, value: String, onClick: () -> Unit) {
    // The whole labeled row is clickable, not only the value or the indicator.
    LabeledContent(label = title, modifier = Modifier.clickable(onClick = onClick)) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // `fill = false` lets long text shrink and ellipsize so the disclosure indicator stays
            // visible, without stretching short text across the row.
            Text(
                value,
                modifier = Modifier.weight(1f, fill = false),
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyLarge,
            )
            DisclosureIndicator()
        }
    }
}

/**
 * Looks the item up by its exact name and falls back to the raw name when no item matches.
 */
private fun itemLabel(
    items: List<Item>,
    name: String,
    withSuffix: Boolean = true,
): String {
    val item = items.firstOrNull { it.name == name }
    val displayName = item?.localizedName ?: name
    // Unmatched names and family labels return here without a suffix.
    if (!withSuffix || item == null) return displayName
    // Attack modifier suffix: the item's first `AttackFlat` effect;
    // plain label when absent.
    val attack = item.effects.firstNotNullOfOrNull { (it as? EFAEffect.AttackFlat)?.value }
        ?.let { if (it % 1.0 == 0.0) it.toInt().toString() else it.toString() }
    // For example, an item shown as "Rod" whose first `AttackFlat` value is 5.0 gives "Rod (+5)".
    return if (attack != null) "$displayName (+$attack)" else displayName
}

// Helpers that turn sharpness and motion value selections into display text.

@Composable
private fun sharpnessSummary(mode: SharpnessMode): String {
    // A peak tier shows its raw value with the first letter capitalized, so a raw value "abc"
    // reads "Abc"; a null tier means automatic, and the average mode formats its count into a
    // string resource.
    return when (mode) {
        is SharpnessMode.Peak -> mode.tier?.rawValue?.replaceFirstChar { it.titlecase() }
            ?: stringResource(R.string.efa_peak_auto)
        is SharpnessMode.Average -> stringResource(R.string.efa_average_count, mode.count)
    }
}

@Composable
private fun motionValueSummary(selection: MotionValueSelection?, localizedMoveName: String?): String {
    // A move shows its name and value, as in "Slash (42)"; a custom selection shows only its
    // number; null reads "not set".
    return when (selection) {
        is MotionValueSelection.Move -> "${localizedMoveName ?: selection.name} (${selection.value})"
        is MotionValueSelection.Custom -> selection.value.toString()
        null -> stringResource(R.string.common_not_set)
    }
}
