/*
 * Shows one Artian weapon as a read-only, sectioned screen. The entry composable collects
 * view-model state and error events, then passes plain state and callbacks to a stateless content
 * composable that draws the scaffold, top bar, sections and overlay. Sections appear only when
 * both the Artian record and its resolved Weapon are present. Localized labels are fetched in
 * composable scope and passed as strings and maps into non-composable row builders, which append
 * items to a SectionScope. Each builder branches on the two ArtianConfig forms, Base and Gogma.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.LabeledContent
import com.mivono.pebble.ListOverlay
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Section
import com.mivono.pebble.SectionScope
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.model.ArtianConfig
import com.mivono.redgaugewilds.model.ArtianWeapon
import com.mivono.redgaugewilds.model.GogmaFocus
import com.mivono.redgaugewilds.model.ReinforcementBonus
import com.mivono.redgaugewilds.model.ReinforcementStack
import com.mivono.redgaugewilds.model.Weapon
import com.mivono.redgaugewilds.ui.artian.labelRes
import com.mivono.redgaugewilds.ui.components.AppErrorSnackbarHost
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator
import com.mivono.redgaugewilds.ui.navigation.Route

/**
 * 神威武器详情：只读分区列表，顶栏带编辑按钮；武器信息沿用`WeaponSections`。
 */
@Composable
fun ArtianWeaponDetail(model: ArtianWeaponDetailViewModel = hiltViewModel()) {
    // Collection follows the lifecycle, so state updates pause while the screen is below the
    // started state.
    val state by model.uiState.collectAsStateWithLifecycle()
    val controller = LocalNavigator.current
    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on the model, so collection restarts only when the view-model instance changes.
    // showSnackbar suspends until the snackbar is dismissed, so error events are shown one at a
    // time and in order.
    LaunchedEffect(model) {
        model.events.collect { event ->
            when (event) {
                is ArtianWeaponDetailEvent.ShowError ->
                    snackbarHostState.showSnackbar(event.error.message)
            }
        }
    }
    // term is a bound reference to gameDb.term, so the content layer never touches the view model.
    ArtianWeaponDetailContent(
        uiState = state,
        term = model.gameDb::term,
        onBack = { controller.popBackStack() },
        onEdit = { controller.navigate(Route.ArtianWeaponEditor(it)) },
        onSkillClick = { controller.navigate(Route.SkillDetail(it)) },
        snackbarHostState = snackbarHostState,
    )
}

/**
 * Takes no view model, only state and callbacks, so the whole screen can be rendered from a
 * hand-built ArtianWeaponDetailUiState.
 */
@Suppress("LongParameterList")
@Composable
fun ArtianWeaponDetailContent(
    uiState: ArtianWeaponDetailUiState,
    term: (String) -> String,
    onBack: () -> Unit,
    onEdit: (String) -> Unit,
    onSkillClick: (String) -> Unit,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
) {
    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            PebbleTopBar(
                uiState.title.ifBlank { stringResource(R.string.artian_editor_title) },
                hazeModifier,
                onBack = onBack,
                backContentDescription = stringResource(R.string.action_back),
                actions = {
                    val id = uiState.id
                    if (id != null && uiState.artian != null) {
                        // The edit action exists only when both id and artian are non-null. The id
                        // is turned into a string for the editor route.
                        IconButton(onClick = { onEdit(id.toString()) }) {
                            Icon(Icons.Filled.Edit, contentDescription = null)
                        }
                    }
                },
            )
        },
        snackbarHost = { AppErrorSnackbarHost(snackbarHostState) },
    ) { contentPadding ->
        val artian = uiState.artian
        // Both values are read once here, so the branch below and the overlay's isEmpty test see
        // the same snapshot.
        val resolved = uiState.resolved
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Sections render only when the record and its resolved weapon both exist. A missing
            // resolved Weapon hides everything, even if artian is loaded.
            if (artian != null && resolved != null) {
                ArtianWeaponSections(
                    state = uiState,
                    artian = artian,
                    resolved = resolved,
                    term = term,
                    contentPadding = contentPadding,
                    onSkillClick = onSkillClick,
                )
            }
            // isEmpty is exactly the negation of the condition above, so the overlay and the
            // sections handle complementary cases. isLoaded is passed through unchanged.
            ListOverlay(
                isEmpty = artian == null || resolved == null,
                isLoaded = uiState.isLoaded,
                emptyMessage = stringResource(R.string.inventory_artian_not_found),
                subtext = stringResource(R.string.inventory_artian_deleted),
            )
        }
    }
}

/**
 * Builds the scrolling body: shared weapon sections first, then base info, then basic and regular
 * reinforcement sections.
 */
@Composable
private fun ArtianWeaponSections(
    state: ArtianWeaponDetailUiState,
    artian: ArtianWeapon,
    resolved: Weapon,
    term: (String) -> String,
    contentPadding: PaddingValues,
    onSkillClick: (String) -> Unit,
) {
    // Padding comes after verticalScroll, so the scaffold insets sit inside the scrolled content
    // rather than clipping the viewport.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(contentPadding),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // With spacedBy(16.dp), this 8.dp spacer gives a 24.dp top gap. A null maxSharpnessTotal
        // is passed to WeaponSections as 1.
        Spacer(Modifier.size(8.dp))
        // 武器信息沿用`WeaponSections`。
        WeaponSections(
            weapon = resolved,
            typeName = state.typeDisplayName,
            elementName = state.resolvedElementName,
            maxSharpnessTotal = state.maxSharpnessTotal ?: 1,
            term = term,
            onSkillClick = onSkillClick,
        )

        // 基础信息：武器类型、稀有度、属性。
        Section(title = stringResource(R.string.inventory_base)) {
            item {
                LabeledContent(stringResource(R.string.inventory_weapon_type), state.typeDisplayName)
            }
            item {
                LabeledContent(
                    stringResource(R.string.inventory_rarity),
                    artian.baseRarity.toString(),
                )
            }
            item {
                LabeledContent(stringResource(R.string.inventory_element), state.elementDisplayName)
            }
        }

        // 神威武器强化：基础 + 强化。
        val config = artian.config
        // Gogma gets one label per slot, numbered from 1: index 0 formats with 1. Base gets an
        // empty list, which the Base branch of ReinforcementRows never indexes.
        val slotLabels = when (config) {
            is ArtianConfig.Gogma ->
                config.slots.indices.map { stringResource(R.string.inventory_slot_number, it + 1) }
            else -> emptyList()
        }
        // 在 @Composable 上下文预取全部本地化标签，供非 @Composable 的行构建函数查表使用。
        val focusLabel = stringResource(R.string.inventory_focus)
        val setBonusLabel = stringResource(R.string.inventory_set_bonus)
        val groupLabel = stringResource(R.string.inventory_group_bonus)
        // One label per enum entry is prefetched. Lookups still fall back to rawValue if a key is
        // missing.
        val bonusLabels = ReinforcementBonus.entries.associateWith { stringResource(it.labelRes()) }
        val focusLabels = GogmaFocus.entries
            .associateWith { stringResource(it.labelRes()) }
        // The basic section is skipped entirely when there are no basic stacks. basicStacks is a
        // pure selector, so calling it twice returns the same list.
        if (basicStacks(config).isNotEmpty()) {
            Section(title = stringResource(R.string.artian_basic_reinforcements)) {
                ReinforcementStackRows(this, basicStacks(config), bonusLabels)
            }
        }
        // This section is always emitted, even when a Base config has no stacks.
        Section(title = stringResource(R.string.inventory_reinforcements)) {
            ReinforcementRows(
                this, config, focusLabel, slotLabels, setBonusLabel, groupLabel,
                bonusLabels, focusLabels,
            )
        }
        Spacer(Modifier.size(16.dp))
    }
}

/**
 * 强化分区的行：Base 逐行展示强化叠数；Gogma 展示特化、各槽、套装奖励与组合奖励。
 * 本地化标签由外层预取并传入。
 * 非`@Composable`：在`Section`的`SectionScope`内逐项写入`item`。
 */
@Suppress("LongParameterList")
private fun ReinforcementRows(
    section: SectionScope,
    config: ArtianConfig,
    focusLabel: String,
    slotLabels: List<String>,
    setBonusLabel: String,
    groupBonusLabel: String,
    bonusLabels: Map<ReinforcementBonus, String>,
    focusLabels: Map<GogmaFocus, String>,
) {
    // Base shows its stacks with the same row builder used for basic reinforcements. Gogma shows
    // focus, slots, then the optional bonuses, in that order.
    when (config) {
        is ArtianConfig.Base ->
            ReinforcementStackRows(section, config.stacks, bonusLabels)
        is ArtianConfig.Gogma -> {
            with(section) {
                // Falls back to the focus's rawValue when no prefetched label exists.
                item { LabeledContent(focusLabel, focusLabels[config.focus] ?: config.focus.rawValue) }
                // slotLabels came from the same config.slots.indices, so every index has a label.
                // A slot reads as bonus label, a space, then the tier's rawValue.
                config.slots.forEachIndexed { index, slot ->
                    item {
                        LabeledContent(
                            slotLabels[index],
                            "${bonusLabels[slot.bonus] ?: slot.bonus.rawValue} ${slot.tier.rawValue}",
                        )
                    }
                }
                // The set and group rows are added only when the bonus is non-null; otherwise they
                // are omitted rather than shown blank.
                config.setBonus?.let { setBonus ->
                    item { LabeledContent(setBonusLabel, setBonus.localizedName) }
                }
                config.groupBonus?.let { group ->
                    item { LabeledContent(groupBonusLabel, group.localizedName) }
                }
            }
        }
    }
}

/** 按叠数逐行展示强化词缀（共用 ReinforcementBonus 词缀名）。非`@Composable`。 */
private fun ReinforcementStackRows(
    section: SectionScope,
    stacks: List<ReinforcementStack>,
    bonusLabels: Map<ReinforcementBonus, String>,
) {
    // Adds one row per stack in list order; duplicates of the same bonus produce separate rows.
    for (stack in stacks) {
        // The item body is composable, so stringResource can format the count here even though
        // this function itself is not composable.
        section.item {
            LabeledContent(
                label = bonusLabels[stack.bonus] ?: stack.bonus.rawValue,
                value = stringResource(R.string.times_count, stack.count),
            )
        }
    }
}

/**
 * The when is an expression with no else, so it must cover every ArtianConfig subtype. Both
 * branches read the same basicStacks field.
 */
private fun basicStacks(config: ArtianConfig): List<ReinforcementStack> = when (config) {
    is ArtianConfig.Base -> config.basicStacks
    is ArtianConfig.Gogma -> config.basicStacks
}
