/*
 * Provides the Compose screen for editing an appraised charm's skills and decoration slots.
 * AppraisedCharmEditor collects the view model's UI state and one-shot events, and runs a round
 * trip to the skill picker through this back stack entry's saved state: it writes a seed before
 * navigating and reads the result back on return. It then hands the state and the view model
 * callbacks to AppraisedCharmEditorContent. That function lays out a scaffold with a save action
 * and a lazy list holding a skills section and a slots section. The slots section builds one add
 * button per type and level with AddSlotGroup and shows the current weapon and equipment slots as
 * removable icons.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.outlined.DeleteOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.mivono.pebble.AdaptiveContentHeader
import com.mivono.pebble.LocalItemContentPadding
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Section
import com.mivono.pebble.SectionItemRole
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.model.DecorationType
import com.mivono.redgaugewilds.ui.components.DecorationIcon
import com.mivono.redgaugewilds.ui.components.SkillLevelView
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator
import com.mivono.redgaugewilds.ui.navigation.Route
import com.mivono.redgaugewilds.ui.navigation.popBackStackOrHome
import com.mivono.redgaugewilds.ui.picker.rememberPickerStringResult

/**
 * Stateful entry point that binds the view model and navigation to the stateless content below;
 * the back stack entry is required because the picker exchange is done through its
 * savedStateHandle.
 */
@Composable
fun AppraisedCharmEditor(
    backStackEntry: NavBackStackEntry,
    viewModel: AppraisedCharmEditorViewModel = hiltViewModel(),
) {
    // Collecting with lifecycle awareness stops updates while the screen is below the STARTED
    // state, so the state may briefly lag after returning from the picker.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val navigator = LocalNavigator.current
    // Remembered so the same host survives recomposition; both the event collector below and the
    // scaffold's SnackbarHost must use this one instance for messages to appear.
    val snackbarHostState = remember { SnackbarHostState() }

    // Holds whatever string the picker stored under this key in this entry's saved state, or null
    // when nothing has been returned yet.
    val selectedSkills = rememberPickerStringResult(backStackEntry, "picker_appraised_charm_skills")

    // Keyed on the result, so the effect reruns each time a different selection arrives and
    // returns early while it is null.
    LaunchedEffect(selectedSkills) {
        selectedSkills ?: return@LaunchedEffect
        // Both the result and the seed are cleared before the selection is applied, so the saved
        // state is emptied of this exchange and a later return does not find the old values still
        // stored there.
        backStackEntry.savedStateHandle.remove<String>("picker_appraised_charm_skills")
        backStackEntry.savedStateHandle.remove<String>("picker_appraised_charm_skills_seed")
        viewModel.applySkillSelections(selectedSkills)
    }

    // Keyed on the view model, so one collector runs for as long as this instance and this
    // composition last; collect never completes on its own and keeps the effect alive.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                AppraisedCharmEditorEvent.SaveSucceeded -> {
                    // A successful save leaves the screen, while the top bar's back button below
                    // uses plain popBackStack.
                    navigator.popBackStackOrHome()
                }

                AppraisedCharmEditorEvent.ShowWeaponSlotSingleAlert -> {
                    // showSnackbar suspends until the message is dismissed, so events that arrive
                    // meanwhile wait in this collector and are shown one after another.
                    snackbarHostState.showSnackbar("武器槽只能添加 1 个")
                }

                AppraisedCharmEditorEvent.ShowSlotsFullAlert -> {
                    snackbarHostState.showSnackbar("鉴定珠共享 3 个槽位，已达上限")
                }

                AppraisedCharmEditorEvent.ShowEquipmentSlotLevelAlert -> {
                    snackbarHostState.showSnackbar("防具槽等级必须大于武器槽")
                }

                is AppraisedCharmEditorEvent.ShowError -> {
                    // The error's message text is shown as is, with no resource lookup.
                    snackbarHostState.showSnackbar(event.error.message)
                }
            }
        }
    }

    // onAddSkill stores the view model's current skills seed JSON under the seed key before
    // navigating, so the seed is already in saved state when the picker route opens.
    AppraisedCharmEditorContent(
        uiState = state,
        snackbarState = snackbarHostState,
        onBack = { navigator.popBackStack() },
        onSaveClick = viewModel::onSaveClick,
        onAddSkill = {
            backStackEntry.savedStateHandle["picker_appraised_charm_skills_seed"] = viewModel.currentSkillsSeedJson()
            navigator.navigate(Route.AppraisedCharmSkillPicker)
        },
        onSkillRemove = viewModel::onSkillRemove,
        onAddSlot = viewModel::onAddSlot,
        onRemoveWeaponSlot = viewModel::onRemoveWeaponSlot,
        onRemoveEquipmentSlot = viewModel::onRemoveEquipmentSlot,
        decorationTypeName = viewModel::decorationTypeName,
    )
}

/**
 * Stateless layout: everything shown comes from uiState, and every user action is sent out through
 * the callbacks, which keeps it previewable without a view model.
 */
@Composable
fun AppraisedCharmEditorContent(
    snackbarState: SnackbarHostState,
    uiState: AppraisedCharmEditorUiState,
    onBack: () -> Unit,
    onAddSkill: () -> Unit,
    onSaveClick: () -> Unit,
    onSkillRemove: (String) -> Unit,
    onAddSlot: (DecorationType, Int) -> Unit,
    decorationTypeName: (DecorationType) -> String,
    onRemoveWeaponSlot: () -> Unit,
    onRemoveEquipmentSlot: (Int) -> Unit,
) {
    // Save is enabled only when canSave is true and no save is running, so repeated taps during a
    // save are ignored. For example, canSave true with isSaving true still gives a disabled
    // button.
    MaterialBarsScaffold(
        topBar = { topBarModifier ->
            PebbleTopBar(
                title = stringResource(R.string.appraised_charm_editor_title),
                onBack = onBack,
                modifier = topBarModifier,
                backContentDescription = stringResource(R.string.action_back),
                actions = {
                    TextButton(
                        onClick = onSaveClick,
                        enabled = uiState.canSave && !uiState.isSaving,
                    ) {
                        Text(stringResource(R.string.action_save))
                    }
                },
            )
        },
        snackbarHost = {
            SnackbarHost(snackbarState)
        },
    ) { contentPadding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                start = contentPadding.calculateStartPadding(LocalLayoutDirection.current),
                top = contentPadding.calculateTopPadding() + 16.dp,
                end = contentPadding.calculateEndPadding(LocalLayoutDirection.current),
                bottom = 16.dp,
            ),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The list adds 16dp to the scaffold's top inset but uses a fixed 16dp at the bottom,
            // and it spaces its two items by 16dp; each section is a single lazy item.
            item {
                SkillsSection(
                    state = uiState,
                    onAddSkill = onAddSkill,
                    onRemoveSkill = onSkillRemove,
                )
            }
            item {
                // The map is rebuilt from every DecorationType entry on each recomposition, so the
                // getValue lookups in SlotsSection always find Weapon and Equipment.
                SlotsSection(
                    state = uiState,
                    typeNames = DecorationType.entries.associateWith(decorationTypeName),
                    onAddSlot = onAddSlot,
                    onRemoveWeaponSlot = onRemoveWeaponSlot,
                    onRemoveEquipmentSlot = onRemoveEquipmentSlot,
                )
            }
        }
    }
}

/**
 * Lists the charm's skill levels with a remove button for each, plus a header add action that
 * starts the picker flow.
 */
@Composable
private fun SkillsSection(
    state: AppraisedCharmEditorUiState,
    onAddSkill: () -> Unit,
    onRemoveSkill: (String) -> Unit,
) {
    Section(
        role = SectionItemRole.Form,
        header = {
            AdaptiveContentHeader(
                title = stringResource(R.string.appraised_charm_skills),
                modifier = Modifier.padding(
                    start = 32.dp,
                    top = 0.dp,
                    end = 16.dp,
                    bottom = 4.dp,
                ),
                style = MaterialTheme.typography.titleSmall.copy(
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                ),
                actions = {
                    IconButton(
                        onClick = onAddSkill,
                    ) {
                        Icon(Icons.Default.Add, contentDescription = stringResource(R.string.action_add))
                    }
                },
            )
        },
    ) {
        // With no skills, a single hint row using the appraised_charm_skills_max string takes the
        // place of the list.
        if (state.skills.isEmpty()) {
            item {
                Text(
                    text = stringResource(R.string.appraised_charm_skills_max),
                    modifier = Modifier.fillMaxWidth().padding(LocalItemContentPadding.current),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        } else {
            // Each skill level becomes its own section item. Removal passes skill.name as the key,
            // while the accessibility label uses localizedName.
            for (level in state.skills) {
                item {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(LocalItemContentPadding.current),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The weighted box takes all remaining width, which keeps the delete
                        // button pinned to the end of the row whatever the skill text's length.
                        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                            SkillLevelView(skillLevel = level)
                        }
                        IconButton(onClick = { onRemoveSkill(level.skill.name) }) {
                            Icon(
                                Icons.Outlined.DeleteOutline,
                                contentDescription = "${stringResource(R.string.action_delete)}: ${level.skill.localizedName}",
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Opt-in is needed for FlowRow, which wraps the title and both add groups onto extra lines when
 * the header is narrow.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun SlotsSection(
    state: AppraisedCharmEditorUiState,
    typeNames: Map<DecorationType, String>,
    onAddSlot: (DecorationType, Int) -> Unit,
    onRemoveWeaponSlot: () -> Unit,
    onRemoveEquipmentSlot: (Int) -> Unit,
) {
    Section(
        role = SectionItemRole.Form,
        header = {
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 32.dp,
                        top = 0.dp,
                        end = 16.dp,
                        bottom = 4.dp,
                    ),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                // The end padding adds to the FlowRow's 2dp spacing, so the title sits a little
                // farther from the first add button than the buttons sit from each other.
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(end = 6.dp),
                    text = stringResource(R.string.appraised_charm_slots),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.titleSmall,
                )
                // Weapon buttons are disabled only when there is no weapon slot and the slots are
                // full. With a weapon slot already present, they stay enabled even when full, so a
                // tap still reaches onAddSlot and the view model decides what happens.
                AddSlotGroup(
                    type = DecorationType.Weapon,
                    typeName = typeNames.getValue(DecorationType.Weapon),
                    disabled = state.weaponSlot == null && state.slotsFull,
                    onAdd = onAddSlot,
                )
                // Equipment buttons follow only slotsFull, with no check on the weapon slot.
                AddSlotGroup(
                    type = DecorationType.Equipment,
                    typeName = typeNames.getValue(DecorationType.Equipment),
                    disabled = state.slotsFull,
                    onAdd = onAddSlot,
                )
            }
        },
        subheader = {
            Text(
                modifier = Modifier.padding(
                    start = 32.dp + 16.dp,
                    top = 0.dp,
                    end = 16.dp,
                    bottom = 4.dp,
                ),
                text = stringResource(R.string.appraised_charm_weapon_slot_rule),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.Bold,
            )
        },
    ) {
        // All current slots sit in one section item, with the weapon slot first and then the
        // equipment slots in list order.
        item {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(LocalItemContentPadding.current),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // With neither a weapon slot nor any equipment slot, the common "not set" text is
                // shown in place of the icons.
                if (state.weaponSlot == null && state.equipmentSlots.isEmpty()) {
                    Text(
                        text = stringResource(R.string.common_not_set),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                } else {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Copying the property into a local value lets the null check smart-cast
                        // it to a non-null level for the calls below.
                        val weaponSlot = state.weaponSlot
                        if (weaponSlot != null) {
                            // The label combines the delete action, the type name and the level
                            // formatted through slot_level_short, so screen readers announce which
                            // slot a tap removes.
                            val weaponLabel = "${stringResource(R.string.action_delete)}: ${
                                typeNames.getValue(DecorationType.Weapon)
                            }, ${stringResource(R.string.slot_level_short, weaponSlot)}"
                            IconButton(
                                onClick = onRemoveWeaponSlot,
                                modifier = Modifier.semantics {
                                    contentDescription = weaponLabel
                                },
                            ) {
                                DecorationIcon(
                                    slotLevel = weaponSlot,
                                    type = DecorationType.Weapon,
                                    size = 28.dp,
                                )
                            }
                        }
                        // Removal is by index, so two equipment slots of the same level are still
                        // removed one at a time, each by its own position.
                        state.equipmentSlots.forEachIndexed { index, level ->
                            val equipmentLabel = "${stringResource(R.string.action_delete)}: ${
                                typeNames.getValue(DecorationType.Equipment)
                            }, ${stringResource(R.string.slot_level_short, level)}"
                            IconButton(
                                onClick = { onRemoveEquipmentSlot(index) },
                                modifier = Modifier.semantics {
                                    contentDescription = equipmentLabel
                                },
                            ) {
                                DecorationIcon(
                                    slotLevel = level,
                                    type = DecorationType.Equipment,
                                    size = 28.dp,
                                )
                            }
                        }
                    }
                }
                // The same rule string appears twice: bold in the subheader and small beneath the
                // slots.
                Text(
                    text = stringResource(R.string.appraised_charm_weapon_slot_rule),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

/**
 * Renders one add button for each slot level of a single decoration type; all its buttons share
 * one disabled flag.
 */
@Composable
private fun AddSlotGroup(
    type: DecorationType,
    typeName: String,
    disabled: Boolean,
    onAdd: (DecorationType, Int) -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The range is inclusive. If MAX_SLOT_LEVEL were 3, this would render buttons for levels
        // 1, 2 and 3, each calling onAdd with its own level.
        for (level in 1..AppraisedCharmEditorUiState.MAX_SLOT_LEVEL) {
            val actionLabel = "${stringResource(R.string.action_add)}: $typeName, ${
                stringResource(R.string.slot_level_short, level)
            }"
            // The size floor keeps each tap target at least 48dp even though the icon inside is
            // only 22dp.
            IconButton(
                onClick = { onAdd(type, level) },
                modifier = Modifier
                    .sizeIn(minWidth = 48.dp, minHeight = 48.dp)
                    .semantics {
                        contentDescription = actionLabel
                    },
                enabled = !disabled,
            ) {
                // The icon is dimmed to 0.38 alpha when disabled, so it visibly matches the
                // button's disabled state.
                DecorationIcon(level, type, size = 22.dp,
                    modifier = Modifier.alpha(if (disabled) 0.38f else 1f),)
            }
        }
    }
}
