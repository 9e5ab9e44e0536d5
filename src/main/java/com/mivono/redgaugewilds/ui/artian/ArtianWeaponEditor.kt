/*
 * Builds the Artian weapon editor screen in Compose, where the user sets a base weapon type and
 * rarity, reinforcement stacks, an optional Gogma setup and a forged element, and sees a preview
 * weapon. ArtianWeaponEditor reads state and one-shot events from the view model and applies the
 * set and group bonus names returned from the picker screens. It then hands everything to the
 * stateless ArtianWeaponEditorContent, which lays out a lazy column of sections. Every control
 * reports changes upward through callbacks, and each visible value is read back from
 * ArtianWeaponEditorUiState on the next recomposition.
 */
package com.mivono.redgaugewilds.ui.artian

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.mivono.pebble.AdaptiveContentHeader
import com.mivono.pebble.DisclosureIndicator
import com.mivono.pebble.LabeledContent
import com.mivono.pebble.LocalItemContentPadding
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Picker
import com.mivono.pebble.Section
import com.mivono.pebble.SectionItemRole
import com.mivono.pebble.SectionScope
import com.mivono.pebble.SegmentedChoiceRow
import com.mivono.pebble.Stepper
import com.mivono.pebble.Toggle
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.model.ArtianConfig
import com.mivono.redgaugewilds.model.GogmaFocus
import com.mivono.redgaugewilds.model.GogmaSlot
import com.mivono.redgaugewilds.model.ReinforcementBonus
import com.mivono.redgaugewilds.model.ReinforcementStack
import com.mivono.redgaugewilds.model.ReinforcementTier
import com.mivono.redgaugewilds.model.WeaponElement
import com.mivono.redgaugewilds.model.WeaponType
import com.mivono.redgaugewilds.ui.components.WeaponTypePicker
import com.mivono.redgaugewilds.ui.components.WeaponView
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
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // updates pause while the screen is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // remember keeps one SnackbarHostState across recompositions, so the event collector and the
    // scaffold's SnackbarHost share the same instance.
    val snackbarHostState = remember { SnackbarHostState() }
    val navigator = LocalNavigator.current

    // Both results are read under the same keys that the effects below remove from
    // savedStateHandle, so the key strings must match exactly in both places.
    val bonusPickerResultSet = rememberPickerStringResult(backStackEntry, "picker_gogma_set_skill")
    val bonusPickerResultGroup = rememberPickerStringResult(backStackEntry, "picker_gogma_group_skill")

    // Consume the picked set bonus once and clear it from the saved state.
    LaunchedEffect(bonusPickerResultSet) {
        // A null result means nothing has been picked yet, so the effect ends without touching the
        // view model.
        val value = bonusPickerResultSet ?: return@LaunchedEffect
        // The key is removed before the name is applied, so the stored result is cleared even if
        // applying it leads to further recompositions.
        backStackEntry.savedStateHandle.remove<String>("picker_gogma_set_skill")
        viewModel.applyGogmaSetBonusName(value)
    }

    // Consume the picked group bonus once and clear it from the saved state.
    LaunchedEffect(bonusPickerResultGroup) {
        val value = bonusPickerResultGroup ?: return@LaunchedEffect
        backStackEntry.savedStateHandle.remove<String>("picker_gogma_group_skill")
        viewModel.applyGogmaGroupBonusName(value)
    }

    // Keyed on the view model, so the collector starts once and restarts only if a different view
    // model instance is supplied. Events are handled one at a time, and showSnackbar suspends
    // until the snackbar is dismissed, so a later event waits for the current message.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                // popBackStack runs only after the save snackbar has been dismissed, because
                // showSnackbar suspends until then.
                ArtianWeaponEditorEvent.SaveSucceeded -> {
                    snackbarHostState.showSnackbar("成品鎧玉已保存到武器軸")
                    navigator.popBackStack()
                }
                is ArtianWeaponEditorEvent.ShowError -> snackbarHostState.showSnackbar(event.error.message)
            }
        }
    }

    // The set and group bonus callbacks only navigate to the picker route with "Set" or "Group";
    // every other callback forwards straight to the matching view model method.
    ArtianWeaponEditorContent(
        snackbarState = snackbarHostState,
        uiState = uiState,
        onBack = { navigator.popBackStack() },
        onSetBonusClick = { navigator.navigate(Route.ArtianBonusPicker("Set")) },
        onGroupBonusClick = { navigator.navigate(Route.ArtianBonusPicker("Group")) },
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

/**
 * Holds no state of its own and takes the snackbar state, the UI state and every callback as
 * parameters, so the whole screen can be composed from a plain ArtianWeaponEditorUiState.
 */
@Composable
fun ArtianWeaponEditorContent(
    snackbarState: SnackbarHostState,
    uiState: ArtianWeaponEditorUiState,
    onBack: () -> Unit,
    onSetBonusClick: () -> Unit,
    onGroupBonusClick: () -> Unit,
    onSaveClick: () -> Unit,
    onBaseWeaponTypeChange: (WeaponType) -> Unit,
    onBaseRarityChange: (Int) -> Unit,
    onGogmaEnabledChange: (Boolean) -> Unit,
    onBasicStackChange: (ReinforcementBonus, Int) -> Unit,
    onForgedElementChange: (WeaponElement) -> Unit,
    onForgedElementValueChange: (Int) -> Unit,
    onGogmaFocusChange: (GogmaFocus) -> Unit,
    onGogmaSlotBonusChange: (Int, ReinforcementBonus) -> Unit,
    onGogmaSlotTierChange: (Int, ReinforcementTier) -> Unit,
    onBaseStackChange: (ReinforcementBonus, Int) -> Unit,
    gameDb: GameDatabase
) {
    // The scaffold's inner padding goes to the editor column as its content padding. The save
    // button is enabled only while canSave holds and no save is running, which blocks a second
    // save until isSaving clears.
    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            PebbleTopBar(
                title = stringResource(R.string.artian_editor_title),
                modifier = hazeModifier,
                onBack = onBack,
                backContentDescription = stringResource(R.string.action_back),
                actions = {
                    TextButton(
                        onClick = onSaveClick,
                        enabled = uiState.canSave && !uiState.isSaving
                    ) {
                        // A disabled button still shows this label, so the user can see that
                        // saving exists but is blocked.
                        Text(stringResource(R.string.action_save))
                    }
                }
            )
        },
        snackbarHost = { SnackbarHost(snackbarState) }
    ) { innerPadding ->
        ArtianWeaponEditorLazyColumn(
            state = uiState,
            database = gameDb,
            onWeaponTypeChange = onBaseWeaponTypeChange,
            onRarityChange = onBaseRarityChange,
            onGogmaEnabledChange = onGogmaEnabledChange,
            onElementChange = onForgedElementChange,
            onElementValueChange = onForgedElementValueChange,
            onGogmaFocusChange = onGogmaFocusChange,
            onStackChange = onBaseStackChange,
            onBasicStackChange = onBasicStackChange,
            onGogmaSlotBonusChange = onGogmaSlotBonusChange,
            onGogmaSlotTierChange = onGogmaSlotTierChange,
            onSetBonusClick = onSetBonusClick,
            onGroupBonusClick = onGroupBonusClick,
            contentPadding = innerPadding
        )
    }
}

// Scrollable column laying out the base, reinforcement, Gogma and preview sections of the editor.
@Composable
internal fun ArtianWeaponEditorLazyColumn(
    state: ArtianWeaponEditorUiState,
    onWeaponTypeChange: (WeaponType) -> Unit,
    onRarityChange: (Int) -> Unit,
    onGogmaEnabledChange: (Boolean) -> Unit,
    onBasicStackChange: (ReinforcementBonus, Int) -> Unit,
    onElementChange: (WeaponElement) -> Unit,
    onElementValueChange: (Int) -> Unit,
    onGogmaFocusChange: (GogmaFocus) -> Unit,
    onGogmaSlotBonusChange: (Int, ReinforcementBonus) -> Unit,
    onGogmaSlotTierChange: (Int, ReinforcementTier) -> Unit,
    onSetBonusClick: () -> Unit,
    onGroupBonusClick: () -> Unit,
    onStackChange: (ReinforcementBonus, Int) -> Unit,
    database: GameDatabase,
    contentPadding: PaddingValues
) {
    // Keeps the scaffold's start and end insets, adds 16dp under the top inset and uses a flat
    // 16dp at the bottom; for example a 64dp top inset becomes 80dp. Start and end are resolved
    // with the current layout direction so right-to-left layouts get the correct sides.
    val lazyColumnContentPadding = PaddingValues(
        start = contentPadding.calculateStartPadding(LocalLayoutDirection.current),
        top = contentPadding.calculateTopPadding() + 16.dp,
        end = contentPadding.calculateEndPadding(LocalLayoutDirection.current),
        bottom = 16.dp
    )
    // Each of the four items below is a whole section, so a section composes and scrolls as one
    // unit and the 16dp spacing falls between sections.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = lazyColumnContentPadding,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The base section comes first because the rarity chosen there controls whether the Gogma
        // toggle exists and, through isGogma, which section appears third.
        item {
            BaseSection(state, onWeaponTypeChange, onRarityChange, onGogmaEnabledChange)
        }
        // For basic reinforcements the per-type cap is the whole basic slot budget, so a single
        // bonus may take every basic slot. The element forge is injected as a leading item, so it
        // sits at the top of this section above the bonus rows.
        item {
            ReinforcementStackSection(
                headerRes = R.string.artian_basic_reinforcements,
                state = state,
                stacks = state.basicStacks,
                totalStacks = state.totalBasicStacks,
                slotBudget = state.basicSlotBudget,
                hasBudgetViolation = state.basicBudgetViolation,
                bonuses = state.basicReinforcementBonuses,
                perTypeCap = { state.basicSlotBudget },
                onStackChange = onBasicStackChange,
                leading = {
                    item {
                        ElementForge(state, onElementChange, onElementValueChange)
                    }
                }
            )
        }
        item {
            // Only one of the two sections is shown: the Gogma section when isGogma is true,
            // otherwise the base reinforcement section.
            if (state.isGogma) {
                GogmaSection(
                    state = state,
                    onFocusChange = onGogmaFocusChange,
                    onSlotBonusChange = onGogmaSlotBonusChange,
                    onSlotTierChange = onGogmaSlotTierChange,
                    onSetBonusClick = onSetBonusClick,
                    onGroupBonusClick = onGroupBonusClick
                )
            } else {
                // When the config is not ArtianConfig.Base the list is empty, so every bonus row
                // below shows a count of 0.
                val stacks = (state.config as? ArtianConfig.Base)?.stacks ?: emptyList()
                // Here the per-type cap comes from each bonus's stackingCap, and the offered
                // bonuses are applicableBonuses instead of the basic list.
                ReinforcementStackSection(
                    headerRes = R.string.inventory_reinforcements,
                    state = state,
                    stacks = stacks,
                    totalStacks = state.totalBaseStacks,
                    slotBudget = state.baseSlotBudget,
                    hasBudgetViolation = state.baseBudgetViolation,
                    bonuses = state.applicableBonuses,
                    perTypeCap = { it.stackingCap },
                    onStackChange = onStackChange
                )
            }
        }

        // The preview section is always last and is shown in both the Gogma and the base case.
        item {
            PreviewSection(state, database)
        }
    }
}

/**
 * Holds the weapon type picker, the rarity selector and, at rarity 8 only, the Gogma toggle, in
 * that order.
 */
@Composable
private fun BaseSection(
    state: ArtianWeaponEditorUiState,
    onWeaponTypeChange: (WeaponType) -> Unit,
    onRarityChange: (Int) -> Unit,
    onGogmaEnabledChange: (Boolean) -> Unit
) {
    Section(
        title = stringResource(R.string.inventory_base),
        role = SectionItemRole.Form
    ) {
        // The picker shows names from typeDisplayNames and reports the chosen type through
        // onWeaponTypeChange.
        item {
            WeaponTypePicker(
                label = stringResource(R.string.inventory_weapon_type),
                selected = state.baseWeaponType,
                typeDisplayNames = state.typeDisplayNames,
                onSelected = onWeaponTypeChange
            )
        }
        // Only the rarities in availableRarities are offered; if baseRarity is not among them, no
        // segment appears selected.
        item {
            LabeledContent(stringResource(R.string.inventory_rarity)) {
                RaritySegmentedControl(
                    rarities = state.availableRarities,
                    selected = state.baseRarity,
                    onSelect = onRarityChange
                )
            }
        }
        // The Gogma toggle is only offered at rarity 8.
        if (state.baseRarity == 8) {
            item {
                Toggle(
                    stringResource(R.string.artian_gogma_artian),
                    state.isGogma,
                    onGogmaEnabledChange
                )
            }
        }
    }
}

/**
 * Shows the element picker and, below it, a value stepper that appears only when an element other
 * than None is selected.
 */
@Composable
private fun ElementForge(
    state: ArtianWeaponEditorUiState,
    onElementChange: (WeaponElement) -> Unit,
    onElementValueChange: (Int) -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        ElementPicker(state, onElementChange)
        // Clamping happens after each step, so the value can leave the multiples of 10; for
        // example 995 plus 10 gives 999, and 5 minus 10 gives 0.
        if (state.forgedElement != WeaponElement.None) {
            // Steps of 10, kept within 0..999.
            StepperRow(
                label = stringResource(R.string.artian_element_value),
                count = state.forgedElementValue,
                valueText = "${state.forgedElementValue}",
                canIncrement = state.forgedElementValue < 999,
                canDecrement = state.forgedElementValue > 0,
                onIncrement = { onElementValueChange(minOf(999, state.forgedElementValue + 10)) },
                onDecrement = { onElementValueChange(maxOf(0, state.forgedElementValue - 10)) }
            )
        }
    }
}

/**
 * Offers every WeaponElement entry, including None. Each label uses elementDisplayNames and falls
 * back to rawValue when a name is missing, and the current selection's leading label is drawn in
 * the primary color.
 */
@Composable
private fun ElementPicker(
    state: ArtianWeaponEditorUiState,
    onElementChange: (WeaponElement) -> Unit
) {
    Picker(
        title = stringResource(R.string.inventory_element),
        value = state.elementDisplayNames[state.forgedElement] ?: state.forgedElement.rawValue,
        options = WeaponElement.entries,
        optionLabel = { state.elementDisplayNames[it] ?: it.rawValue },
        onSelected = onElementChange,
        leading = {
            ElementLabel(
                state.forgedElement,
                state.elementDisplayNames[state.forgedElement] ?: state.forgedElement.rawValue,
                MaterialTheme.colorScheme.primary
            )
        },
        optionLeading = { element ->
            ElementLabel(
                element,
                state.elementDisplayNames[element] ?: element.rawValue
            )
        }
    )
}

/**
 * Draws one element with its display name in the default label color.
 */
@Composable
private fun ElementPickerItem(state: ArtianWeaponEditorUiState, element: WeaponElement) {
    // elementDisplayNames 缺省时回落到原始 key。
    ElementLabel(
        element = element,
        displayName = state.elementDisplayNames[element] ?: element.rawValue,
    )
}

/**
 * Renders one row per bonus in bonuses with a count header, plus an error footer while the stacks
 * exceed the slot budget. The optional leading block adds items above the bonus rows inside the
 * same section.
 */
@Composable
private fun ReinforcementStackSection(
    headerRes: Int,
    state: ArtianWeaponEditorUiState,
    stacks: List<ReinforcementStack>,
    totalStacks: Int,
    slotBudget: Int,
    hasBudgetViolation: Boolean,
    bonuses: List<ReinforcementBonus>,
    perTypeCap: (ReinforcementBonus) -> Int,
    onStackChange: (ReinforcementBonus, Int) -> Unit,
    // 区块顶部额外的 item。
    leading: (SectionScope.() -> Unit)? = null,
) {
    // Builds labels for every ReinforcementBonus entry during composition, because stringResource
    // can only be called there.
    val bonusLabels = ReinforcementBonus.entries.associateWith { stringResource(it.labelRes()) }
    // The footer text exists only while the budget is exceeded, and the slot budget is formatted
    // into the message.
    val footerText = if (hasBudgetViolation) {
        stringResource(R.string.artian_base_slots_exceeded, slotBudget)
    } else null
    // The header count is built from totalStacks and slotBudget, and the count turns red through
    // CountHeader while the budget is exceeded.
    Section(
        header = {
            CountHeader(
                stringResource(headerRes),
                stringResource(R.string.artian_slots_count, totalStacks, slotBudget),
                hasBudgetViolation, // 总槽超预算 → meta 变红
            )
        },
        footer = if (footerText == null) null else {
            { SectionFooter(footerText, MaterialTheme.colorScheme.error) }
        },
        role = SectionItemRole.Form,
    ) {
        // Leading items are added before the loop, so they always come first in the section.
        leading?.invoke(this)
        // A row is shown for every bonus in the list, even when its count is 0; stacks whose bonus
        // is not in the list get no row.
        for (bonus in bonuses) {
            item {
                // Only the first stack with a matching bonus counts. A bonus with no stack reads
                // as 0, which disables its minus button.
                val count = stacks.firstOrNull { it.bonus == bonus }?.count ?: 0
                // The + button stops at the smaller of perTypeCap(bonus) and slotBudget,
                // e.g. cap 3 with budget 2 disables it at 2. The text shows perTypeCap(bonus)
                // as the limit.
                val maxCount = minOf(perTypeCap(bonus), slotBudget)
                val label = bonusLabels[bonus] ?: bonus.rawValue
                // The callbacks pass the new absolute count, count plus or minus one, not a delta.
                // The last argument prefixes the row label with the section header and is used as
                // the stepper's context label.
                StepperRow(
                    label,
                    count,
                    stringResource(R.string.artian_stack_count, count, perTypeCap(bonus)),
                    (count < maxCount),
                    count > 0,
                    { onStackChange(bonus, count + 1) },
                    { onStackChange(bonus, count - 1) },
                    "${stringResource(headerRes)}: $label",
                )
            }
        }
    }
}

// --- Gogma 分区 ---

@Composable
private fun GogmaSection(
    state: ArtianWeaponEditorUiState,
    onFocusChange: (GogmaFocus) -> Unit,
    onSlotBonusChange: (Int, ReinforcementBonus) -> Unit,
    onSlotTierChange: (Int, ReinforcementTier) -> Unit,
    onSetBonusClick: () -> Unit,
    onGroupBonusClick: () -> Unit,
) {
    // If the config is not ArtianConfig.Gogma, nothing is drawn, even though the caller only
    // reaches here when isGogma is true.
    val gogma = state.config as? ArtianConfig.Gogma ?: return
    // Focus and bonus labels are resolved here during composition and passed down, since
    // gogmaSectionContent is a plain SectionScope extension and cannot call stringResource outside
    // its items.
    val focusLabels = GogmaFocus.entries.associateWith { stringResource(it.labelRes()) }
    val bonusLabels = ReinforcementBonus.entries.associateWith { stringResource(it.labelRes()) }
    // 类型上限违规优先于重复配对违规。
    val warning = when {
        state.gogmaTypeCapViolation -> stringResource(R.string.artian_gogma_type_cap_exceeded)
        state.gogmaDuplicatePairViolation -> stringResource(R.string.artian_gogma_duplicate_pair_exceeded)
        else -> null
    }
    // The footer shows at most one warning, chosen by the priority in the when expression above.
    Section(
        title = stringResource(R.string.artian_gogma_title),
        footer = warning,
        role = SectionItemRole.Form,
    ) {
        gogmaSectionContent(
            state, focusLabels, gogma, onFocusChange, bonusLabels,
            onSlotBonusChange, onSlotTierChange, onSetBonusClick, onGroupBonusClick,
        )
    }
}

/**
 * Adds items in a fixed order to the enclosing section: the focus picker, one row per Gogma slot,
 * then the set bonus row and the group bonus row.
 */
internal fun SectionScope.gogmaSectionContent(
    state: ArtianWeaponEditorUiState,
    focusLabels: Map<GogmaFocus, String>,
    gogma: ArtianConfig.Gogma,
    onFocusChange: (GogmaFocus) -> Unit,
    bonusLabels: Map<ReinforcementBonus, String>,
    onBonusChange: (Int, ReinforcementBonus) -> Unit,
    onTierChange: (Int, ReinforcementTier) -> Unit,
    onSetBonusClick: () -> Unit,
    onGroupBonusClick: () -> Unit
) {
    // Focus labels fall back to rawValue when a label is missing from focusLabels.
    item {
        Picker(
            title = stringResource(R.string.inventory_focus),
            value = focusLabels[gogma.focus] ?: gogma.focus.rawValue,
            options = GogmaFocus.entries,
            optionLabel = { focus -> focusLabels[focus] ?: focus.rawValue },
            onSelected = onFocusChange
        )
    }

    // The number of rows comes from gogmaSlotCount, not from the size of gogmaSlots, so a row can
    // exist for an index that gogmaSlots does not cover yet; its callbacks still report that
    // index.
    repeat(state.gogmaSlotCount) { index ->
        item {
            // 槽位尚未配置时，以默认加成和 I 级显示
            val slot = state.gogmaSlots.getOrNull(index)
                ?: GogmaSlot(
                    bonus = state.applicableBonuses.firstOrNull() ?: ReinforcementBonus.Attack,
                    tier = ReinforcementTier.I
                )

            // Tiers come from gogmaValidTiers for the slot's current bonus, and every tier is
            // offered when that bonus has no entry.
            GogmaSlotRow(
                index = index,
                slot = slot,
                applicableBonuses = state.applicableBonuses,
                tiers = state.gogmaValidTiers[slot.bonus] ?: ReinforcementTier.entries,
                bonusLabels = bonusLabels,
                onBonusChange = { newBonus -> onBonusChange(index, newBonus) },
                onTierChange = { newTier -> onTierChange(index, newTier) }
            )
        }
    }

    // A missing set bonus shows the "none" string; tapping the row only calls onSetBonusClick.
    item {
        NavigationValueRow(
            label = stringResource(R.string.inventory_set_bonus),
            value = gogma.setBonus?.localizedName ?: stringResource(R.string.artian_none),
            onClick = onSetBonusClick
        )
    }

    // The group bonus row behaves the same way, using groupBonus and onGroupBonusClick.
    item {
        NavigationValueRow(
            label = stringResource(R.string.inventory_group_bonus),
            value = gogma.groupBonus?.localizedName ?: stringResource(R.string.artian_none),
            onClick = onGroupBonusClick
        )
    }
}

/** 预览区段：通过 [WeaponView] 显示预览武器。 */
@Composable
private fun PreviewSection(
    state: ArtianWeaponEditorUiState,
    database: GameDatabase
) {
    // Shows the preview weapon when one exists, otherwise an error-colored message that the base
    // weapon for the current choices was not found.
    Section(stringResource(R.string.artian_preview)) {
        item {
            // The value is copied into a local so the null check smart-casts it for the WeaponView
            // call.
            val previewWeapon = state.previewWeapon
            if (previewWeapon != null) {
                WeaponView(
                    weapon = previewWeapon,
                    weaponItem = state.previewWeaponItem,
                    modifier = Modifier.padding(LocalItemContentPadding.current),
                    maxSharpnessTotal = state.maxSharpnessTotal,
                    showSharpnessValues = true,
                    gameDb = database
                )
            } else {
                Text(
                    text = stringResource(R.string.artian_base_not_found_for_selection),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(LocalItemContentPadding.current),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}

/**
 * Stacks the bonus picker and the tier selector for one Gogma slot; the slot number shown is the
 * zero-based index plus 1, so index 0 reads as slot 1.
 */
@Composable
private fun GogmaSlotRow(
    index: Int,
    slot: GogmaSlot,
    applicableBonuses: List<ReinforcementBonus>,
    tiers: List<ReinforcementTier>,
    bonusLabels: Map<ReinforcementBonus, String>,
    onBonusChange: (ReinforcementBonus) -> Unit,
    onTierChange: (ReinforcementTier) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(LocalItemContentPadding.current),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // When applicableBonuses is empty, every bonus entry is offered instead, so the picker
        // never opens with no options.
        Picker(
            title = stringResource(R.string.inventory_slot_number, index + 1),
            value = bonusLabels[slot.bonus] ?: slot.bonus.rawValue,
            options = applicableBonuses.ifEmpty { ReinforcementBonus.entries },
            optionLabel = remember(bonusLabels) { { bonusLabels[it] ?: it.rawValue } },
            onSelected = onBonusChange,
            contentPadding = PaddingValues(0.dp),
        )
        // The combined slot and reinforcements text is used as the title and as the prefix of each
        // option's content description, so each tier option is announced with its slot.
        TierSegmentedControl(
            label = "${stringResource(R.string.inventory_slot_number, index + 1)}: ${stringResource(R.string.inventory_reinforcements)}",
            selected = slot.tier,
            tiers = tiers,
            onSelect = onTierChange,
        )
    }
}

/**
 * The whole row is clickable, not just the value, and it shows the value followed by a disclosure
 * indicator.
 */
@Composable
private fun NavigationValueRow(label: String, value: String, onClick: () -> Unit) {
    LabeledContent(
        label = label,
        modifier = Modifier.clickable(onClick = onClick),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Long values are truncated to one line with an ellipsis.
            Text(
                text = value,
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyLarge,
                modifier = Modifier.weight(1f, fill = false),
            )
            // Because the text uses weight with fill set to false, it shrinks and ellipsizes
            // before the indicator loses its space.
            DisclosureIndicator()
        }
    }
}

/**
 * A [LabeledContent] row with `−` / value / `+` controls on the trailing edge.
 *
 * @param contextLabel label handed to the stepper controls; defaults to [label].
 */
@Composable
private fun StepperRow(
    label: String,
    count: Int,
    valueText: String,
    canIncrement: Boolean,
    canDecrement: Boolean,
    onIncrement: () -> Unit,
    onDecrement: () -> Unit,
    contextLabel: String = label,
) {
    // Passes the label to LabeledContent and hands contextLabel to the stepper, where it names the
    // item in the button descriptions.
    LabeledContent(label = label) {
        stepperRowContent(
            itemName = contextLabel,
            value = count,
            onIncrease = onIncrement,
            onDecrease = onDecrement,
            decreaseEnabled = canDecrement,
            increaseEnabled = canIncrement,
            label = valueText,
        )
    }
}

/**
 * Builds the increase and decrease content descriptions from itemName, so each stepper's buttons
 * are announced together with the row they change.
 */
@Composable
private fun stepperRowContent(
    itemName: String,
    value: Int,
    onIncrease: () -> Unit,
    onDecrease: () -> Unit,
    increaseEnabled: Boolean,
    decreaseEnabled: Boolean,
    label: String
) {
    val increaseLabel = stringResource(R.string.action_increase_value, itemName)
    Stepper(
        value = value,
        onIncrement = onIncrease,
        onDecrement = onDecrease,
        canIncrement = increaseEnabled,
        canDecrement = decreaseEnabled,
        label = label,
        increaseContentDescription = increaseLabel,
        decreaseContentDescription = stringResource(R.string.action_decrease_value, itemName)
    )
}

/**
 * A single-choice segmented row with one button per rarity; the outer semantics give the whole row
 * the rarity label.
 */
@Composable
private fun RaritySegmentedControl(
    rarities: List<Int>,
    selected: Int,
    onSelect: (Int) -> Unit
) {
    val label = stringResource(R.string.inventory_rarity)
    SingleChoiceSegmentedButtonRow(
        modifier = Modifier.semantics { contentDescription = label }
    ) {
        // Each segment's shape is based on its index and the list size, so the first and last
        // segments get the end shapes.
        rarities.forEachIndexed { index, rarity ->
            SegmentedButton(
                selected = selected == rarity,
                onClick = { onSelect(rarity) },
                shape = SegmentedButtonDefaults.itemShape(index, rarities.size),
                modifier = Modifier.semantics {
                    // Each segment is described as the rarity label followed by its number, for
                    // example the label and 8 for rarity 8.
                    contentDescription = "$label $rarity"
                }
            ) {
                Text(rarity.toString())
            }
        }
    }
}

/**
 * Tier labels and descriptions both come from displayLabel, and each description is prefixed with
 * the row label.
 */
@Composable
private fun TierSegmentedControl(
    label: String,
    selected: ReinforcementTier,
    tiers: List<ReinforcementTier>,
    onSelect: (ReinforcementTier) -> Unit
) {
    SegmentedChoiceRow(
        title = label,
        options = tiers,
        selected = selected,
        optionLabel = { it.displayLabel() },
        optionContentDescription = { "$label: ${it.displayLabel()}" },
        onSelect = onSelect
    )
}

/**
 * Shows the section label with the count on the trailing side; the count switches to the error
 * color when isOverLimit is true.
 */
@Composable
private fun CountHeader(
    label: String,
    countText: String,
    isOverLimit: Boolean
) {
    AdaptiveContentHeader(
        title = label,
        modifier = Modifier.padding(start = 32.dp, end = 32.dp, bottom = 4.dp),
        style = MaterialTheme.typography.titleSmall.copy(color = MaterialTheme.colorScheme.onSurfaceVariant)
    ) {
        // softWrap is false and maxLines is 1, so the count never wraps onto a second line.
        Text(
            text = countText,
            style = MaterialTheme.typography.titleSmall,
            color = if (isOverLimit) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface,
            softWrap = false,
            maxLines = 1
        )
    }
}

/**
 * Uses onSurfaceVariant unless a color is given; ReinforcementStackSection passes the error color
 * for the budget warning.
 */
@Composable
private fun SectionFooter(
    text: String,
    color: Color = MaterialTheme.colorScheme.onSurfaceVariant
) {
    Text(
        text = text,
        modifier = Modifier.padding(start = 32.dp, top = 4.dp, end = 32.dp),
        style = MaterialTheme.typography.bodySmall,
        color = color
    )
}
