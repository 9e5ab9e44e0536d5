/*
 * A full-screen picker for setting a level on each skill, which reads and writes its selections as
 * JSON in the saved state of the previous back-stack entry. SkillLevelPicker collects the view
 * model's state, decodes the seed or earlier result against the loaded skills, and hands
 * everything to SkillLevelPickerContent. That composable owns the editable selection map and the
 * local filter values, filters and groups the skills, and lays them out as cards or as a plain
 * list. Each row's level change goes through setSkillLevel, which updates the map and reports the
 * whole collection, so the result entry is rewritten on every edit. The recommended toggle and
 * favorite taps go to the view model, while the other filter chips only change local state.
 */
package com.mivono.redgaugewilds.ui.picker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.List as OutlinedListIcon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.ChipBar
import com.mivono.pebble.ChipPicker
import com.mivono.pebble.ListOverlay
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.SearchTopBar
import com.mivono.pebble.SegmentedChoiceRow
import com.mivono.pebble.ToggleChip
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.data.share.shareJson
import com.mivono.redgaugewilds.model.CompactSkillLevel
import com.mivono.redgaugewilds.model.RecommendedSkillCategory
import com.mivono.redgaugewilds.model.RecommendedSkillGroup
import com.mivono.redgaugewilds.model.Skill
import com.mivono.redgaugewilds.model.SkillType
import com.mivono.redgaugewilds.model.WeaponRecommendedSkill
import com.mivono.redgaugewilds.model.WeaponType
import com.mivono.redgaugewilds.model.groupSkillsByRecommendedCategory
import com.mivono.redgaugewilds.ui.components.CatalogColumns
import com.mivono.redgaugewilds.ui.components.CatalogMetrics
import com.mivono.redgaugewilds.ui.components.FavoriteButton
import com.mivono.redgaugewilds.ui.components.SkillBonusName
import com.mivono.redgaugewilds.ui.components.SkillBonusNamesView
import com.mivono.redgaugewilds.ui.components.SkillNameText
import com.mivono.redgaugewilds.ui.components.SkillTypeIcon
import com.mivono.redgaugewilds.ui.components.EmptySlotIcon
import com.mivono.redgaugewilds.ui.components.AppErrorSnackbarHost
import com.mivono.redgaugewilds.ui.components.catalogUsesCards
import com.mivono.redgaugewilds.ui.components.skillBonusSearchText
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator
import com.mivono.redgaugewilds.ui.navigation.Route
import kotlinx.serialization.builtins.ListSerializer
import java.util.Locale

/**
 * Entry composable wired to navigation. allowedTypes limits which skill types can appear, and
 * seedKey and resultKey name the saved-state entries used for input and output. Callers that reuse
 * the screen pass their own keys. The presets button is offered only when the default result key
 * is in use and a weapon type was supplied.
 */
@Composable
fun SkillLevelPicker(
    viewModel: SkillLevelPickerViewModel = hiltViewModel(),
    allowedTypes: List<SkillType>? = null,
    titleRes: Int = R.string.search_target_skills,
    seedKey: String = "picker_target_skills_seed",
    resultKey: String = "picker_target_skills",
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val navigator = LocalNavigator.current
    val snackbarHostState = remember { SnackbarHostState() }
    // This is the handle of the screen that opened the picker. When there is no previous entry it
    // is null, so selections start empty and every later write through it is skipped.
    val savedStateHandle = navigator.previousBackStackEntry?.savedStateHandle

    // The seed entry takes precedence over a previously stored result.
    val seedJson = savedStateHandle?.let { handle ->
        handle.get<String>(seedKey) ?: handle.get<String>(resultKey)
    }
    // The map is recomputed when the loaded skills or the stored JSON change. It stays empty until
    // skills arrive, because names can only be resolved against loaded skills. Malformed JSON
    // falls back to an empty map through runCatching. Entries whose name matches no loaded skill
    // are dropped, and for repeated names toMap keeps the last one. Example: an entry for a loaded
    // skill "A" at level 2 plus an entry for an unknown "Z" gives {"A" to (A, 2)}.
    val initialSelections: Map<String, Pair<Skill, Int>> = remember(uiState.skills, seedJson) {
        when {
            uiState.skills.isEmpty() -> emptyMap()
            seedJson == null -> emptyMap()
            else -> runCatching {
                shareJson.decodeFromString(ListSerializer(CompactSkillLevel.serializer()), seedJson)
            }.getOrNull()
                ?.mapNotNull { compact ->
                    uiState.skills.firstOrNull { it.name == compact.skillName }
                        ?.let { skill -> compact.skillName to (skill to compact.level) }
                }
                ?.toMap()
                ?: emptyMap()
        }
    }

    // Read once under a fixed key, whatever seedKey and resultKey are. The remember has no keys,
    // so later changes to that entry are not picked up while this composable stays in composition.
    val weaponType = remember {
        savedStateHandle
            ?.get<String>("picker_target_skills_weapon_type")
            ?.let { WeaponType.fromRaw(it) }
    }

    // Keyed on the view model instance, so collection starts once and restarts only if a different
    // instance is supplied. The collector receives the snackbar host so that events can surface
    // there.
    LaunchedEffect(viewModel) {
        viewModel.events.collect(SkillLevelPickerEventCollector(snackbarHostState))
    }

    // Edits are written to resultKey. Opening presets first stores the current selections under
    // seedKey. Because the seed is read before the result, those selections become the starting
    // state the next time this screen resolves its input.
    SkillLevelPickerContent(
        uiState = uiState,
        allowedTypes = allowedTypes,
        titleRes = titleRes,
        weaponType = weaponType,
        initialSelections = initialSelections,
        showPresets = resultKey == "picker_target_skills" && weaponType != null,
        onSelectionsChange = { selections ->
            savedStateHandle?.set(resultKey, encodeSelectedSkillCollection(selections))
        },
        onPresets = { currentSelections ->
            savedStateHandle?.set(seedKey, encodeSelectedSkillCollection(currentSelections))
            navigator.navigate(Route.SkillPresetPicker)
        },
        onBack = { navigator.popBackStack() },
        onShowRecommendedChange = viewModel::onShowRecommendedChange,
        onFavoriteToggle = viewModel::onFavoriteToggle,
        snackbarHostState = snackbarHostState,
    )
}

/**
 * Produces a stable order independent of map iteration order: skill type sort order first, then
 * skill sort order, then the localized name lowercased with Locale.ROOT. Entries at level 0 are
 * kept, so a skill the user cleared is still encoded with level 0.
 */
private fun encodeSelectedSkillCollection(selections: Collection<Pair<Skill, Int>>): String =
    shareJson.encodeToString(
        ListSerializer(CompactSkillLevel.serializer()),
        selections
            .sortedWith(
                compareBy<Pair<Skill, Int>> { it.first.type.sortOrder }
                    .thenBy { it.first.sortOrder }
                    .thenBy { it.first.localizedName.lowercase(Locale.ROOT) },
            )
            .map { (skill, level) -> CompactSkillLevel(skill.name, level) },
    )

/**
 * Takes all of its inputs as parameters and reports changes through callbacks. Selection edits
 * stay local here and are only pushed out through onSelectionsChange.
 */
@Composable
fun SkillLevelPickerContent(
    uiState: SkillLevelPickerUiState,
    allowedTypes: List<SkillType>?,
    titleRes: Int,
    weaponType: WeaponType?,
    initialSelections: Map<String, Pair<Skill, Int>>,
    showPresets: Boolean,
    onSelectionsChange: (Collection<Pair<Skill, Int>>) -> Unit,
    onPresets: (Collection<Pair<Skill, Int>>) -> Unit,
    onBack: () -> Unit,
    onShowRecommendedChange: (Boolean) -> Unit,
    onFavoriteToggle: (String) -> Unit,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
) {
    // The state map is rebuilt from initialSelections whenever that map changes by equality, which
    // discards any local edits. A reload that resolves to equal selections keeps the current map.
    val selections = remember(initialSelections) {
        mutableStateMapOf<String, Pair<Skill, Int>>().apply { putAll(initialSelections) }
    }

    // These filter values use plain remember, so they are reset whenever this composable leaves
    // composition.
    var searchQuery by remember { mutableStateOf("") }
    var typeFilter by remember { mutableStateOf<SkillType?>(null) }
    var levelFilter by remember { mutableStateOf<Int?>(null) }
    var isFavoritesOnly by remember { mutableStateOf(false) }

    // The recommended-only filter needs both a weapon type and the view model's flag to be on.
    val isRecommendedActive =
        weaponType != null && uiState.showRecommended
    // Yields an empty list when there is no weapon type or the map has no entry for it.
    val recommendedSkills: List<WeaponRecommendedSkill> =
        weaponType?.let(uiState.recommendedByWeaponType::get).orEmpty()
    val recommendedNames = remember(recommendedSkills) {
        recommendedSkills.map { it.skill.name }.toSet()
    }
    // Skills with a chosen level stay visible even when only recommended skills are shown.
    val selectedNames = buildSet {
        selections.forEach { (name, selection) ->
            if (selection.second > 0) add(name)
        }
    }
    // Every condition must hold for a skill to be kept. The search is trimmed and
    // case-insensitive, and it matches either the localized name or the skill's bonus search text.
    // The level filter compares the slot level exactly, so a skill with no slot level never
    // matches a chosen level. For example, with the level filter set to 2, only skills whose
    // skillSlotLevels entry is 2 remain.
    val filteredSkills = remember(
        uiState,
        allowedTypes,
        isRecommendedActive,
        recommendedNames,
        selectedNames,
        typeFilter,
        levelFilter,
        isFavoritesOnly,
        searchQuery,
    ) {
        uiState.skills.filter { skill ->
            (allowedTypes == null || skill.type in allowedTypes) &&
                (!isRecommendedActive || skill.name in recommendedNames || skill.name in selectedNames) &&
                (typeFilter == null || skill.type == typeFilter) &&
                (levelFilter == null || uiState.skillSlotLevels[skill.name] == levelFilter) &&
                (!isFavoritesOnly || skill.name in uiState.favoriteNames) &&
                (searchQuery.isBlank() ||
                    skill.localizedName.contains(searchQuery.trim(), true) ||
                    skillBonusSearchText(uiState.skillBonusNames[skill.name].orEmpty()).contains(searchQuery.trim(), true))
        }
    }
    // Recommended categories are passed for grouping only while the recommended filter is active.
    // Otherwise the helper receives null.
    val displayGroups = remember(filteredSkills, isRecommendedActive, recommendedSkills, selectedNames) {
        var groups = groupSkillsByRecommendedCategory(
            filteredSkills,
            if (isRecommendedActive) recommendedSkills else null,
        )
        if (isRecommendedActive) {
            // Selected skills are let through the filter even when they are not recommended, so
            // some of them may belong to no recommended group. This set finds those skills.
            val groupedSkillNames = groups.flatMap { group -> group.items }.map { skill -> skill.name }.toSet()
            val selectedOnlySkills = filteredSkills.filter { skill ->
                skill.name in selectedNames && skill.name !in groupedSkillNames
            }
            if (selectedOnlySkills.isNotEmpty()) {
                // The extra group has a null category, so it renders without a header and appears
                // ahead of every recommended group.
                groups = listOf(RecommendedSkillGroup(category = null, items = selectedOnlySkills)) + groups
            }
        }
        groups
    }

    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            SearchTopBar(
                title = stringResource(titleRes),
                query = searchQuery,
                onQueryChange = { searchQuery = it },
                modifier = hazeModifier,
                onBack = onBack,
                searchPlaceholder = stringResource(R.string.search_placeholder),
                backContentDescription = stringResource(R.string.action_back),
                searchContentDescription = stringResource(R.string.action_search),
                clearContentDescription = stringResource(R.string.action_clear_search),
                cancelLabel = stringResource(R.string.action_cancel),
                containerColor = Color.Transparent,
                hazeEnabled = true,
                actions = {
                    if (showPresets) {
                        // Passes the live map values at the moment of the tap, including entries
                        // at level 0.
                        TextButton(onClick = { onPresets(selections.values) }) {
                            Text(stringResource(R.string.skill_presets_selections))
                        }
                    }
                },
            )
        },
        bottomBar = { hazeModifier ->
            SkillLevelFilterBar(
                allowedTypes = allowedTypes,
                typeDisplayNames = uiState.typeDisplayNames,
                availableSkillLevels = uiState.availableSkillLevels,
                showRecommendedToggle = weaponType != null,
                showRecommended = uiState.showRecommended,
                typeFilter = typeFilter,
                levelFilter = levelFilter,
                showFavoritesOnly = isFavoritesOnly,
                onShowRecommendedChange = onShowRecommendedChange,
                onTypeFilterChange = { typeFilter = it },
                onLevelFilterChange = { levelFilter = it },
                onShowFavoritesOnlyChange = { isFavoritesOnly = it },
                modifier = hazeModifier,
            )
        },
        snackbarHost = { AppErrorSnackbarHost(snackbarHostState) },
    ) { padding ->
        Box(Modifier.fillMaxSize()) {
            // Card layout adds 16dp around the content, the scaffold's bottom padding included.
            if (catalogUsesCards(CatalogMetrics.skillCardsAt)) {
                // Category headers span the full grid row through maxLineSpan, so each category
                // starts on its own row.
                CatalogColumns(
                    columns = CatalogMetrics.skillColumn,
                    contentPadding = PaddingValues(
                        start = padding.calculateStartPadding(LocalLayoutDirection.current) + 16.dp,
                        top = padding.calculateTopPadding() + 16.dp,
                        end = padding.calculateEndPadding(LocalLayoutDirection.current) + 16.dp,
                        bottom = padding.calculateBottomPadding() + 16.dp,
                    ),
                    modifier = Modifier.fillMaxSize(),
                ) {
                    displayGroups.forEach { group ->
                        group.category?.let { category ->
                            item(key = "header-${category.rawValue}", span = { GridItemSpan(maxLineSpan) }) {
                                Text(
                                    text = recommendedSkillCategoryLabel(category),
                                    modifier = Modifier.padding(top = 8.dp),
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    style = MaterialTheme.typography.titleSmall,
                                )
                            }
                        }
                        // Lazy item keys must be unique across the whole grid, so a skill name can
                        // appear in only one group. Header keys carry a prefix so they cannot
                        // collide with skill names.
                        items(group.items, key = { it.name }) { skill ->
                            SkillLevelPickerRow(
                                skill = skill,
                                slotLevel = uiState.skillSlotLevels[skill.name],
                                bonusNames = uiState.skillBonusNames[skill.name].orEmpty(),
                                level = selections[skill.name]?.second ?: 0,
                                isFavorite = skill.name in uiState.favoriteNames,
                                onLevelChange = { level -> selections.setSkillLevel(onSelectionsChange, skill, level) },
                                onFavoriteToggle = { onFavoriteToggle(skill.name) },
                            )
                        }
                    }
                }
            } else {
                // The list layout uses only the scaffold insets, plus 4dp at the bottom, because
                // rows carry their own horizontal padding.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(
                        start = padding.calculateStartPadding(LocalLayoutDirection.current),
                        top = padding.calculateTopPadding(),
                        end = padding.calculateEndPadding(LocalLayoutDirection.current),
                        bottom = padding.calculateBottomPadding() + 4.dp,
                    ),
                ) {
                    displayGroups.forEach { group ->
                        group.category?.let { category ->
                            item(key = "header-${category.rawValue}") {
                                Text(
                                    text = recommendedSkillCategoryLabel(category),
                                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    style = MaterialTheme.typography.titleSmall,
                                )
                            }
                        }
                        // The rows in this layout mirror the card branch, and skill names again
                        // serve as unique keys.
                        items(group.items, key = { it.name }) { skill ->
                            SkillLevelPickerRow(
                                skill = skill,
                                slotLevel = uiState.skillSlotLevels[skill.name],
                                bonusNames = uiState.skillBonusNames[skill.name].orEmpty(),
                                level = selections[skill.name]?.second ?: 0,
                                isFavorite = skill.name in uiState.favoriteNames,
                                onLevelChange = { level -> selections.setSkillLevel(onSelectionsChange, skill, level) },
                                onFavoriteToggle = { onFavoriteToggle(skill.name) },
                            )
                        }
                    }
                }
            }
            // Drawn over either layout. hasActiveFilters leaves out the search text, which the
            // overlay receives separately as searchQuery.
            ListOverlay(
                isEmpty = filteredSkills.isEmpty(),
                isLoaded = uiState.isLoaded,
                searchQuery = searchQuery,
                hasActiveFilters = isRecommendedActive ||
                    typeFilter != null ||
                    levelFilter != null ||
                    isFavoritesOnly,
                emptyMessage = stringResource(R.string.skills_empty),
                emptyIcon = Icons.AutoMirrored.Outlined.OutlinedListIcon,
            )
        }
    }
}

/**
 * Copies the current entries, sets the given skill, then replaces the map's contents with the
 * copy. A level of 0 keeps the entry rather than removing it. The callback receives the values of
 * the plain copy, not the live state map. Example: with {A: (A, 1)}, setting B to 2 leaves {A: (A,
 * 1), B: (B, 2)} and reports both pairs.
 */
internal fun SnapshotStateMap<String, Pair<Skill, Int>>.setSkillLevel(
    onSelectionsChange: (Collection<Pair<Skill, Int>>) -> Unit,
    skill: Skill,
    level: Int,
) {
    val updatedSelections = toMutableMap().apply { put(skill.name, skill to level) }
    clear()
    putAll(updatedSelections)
    onSelectionsChange(updatedSelections.values)
}

/**
 * Chip row for the filters. Every value it shows is passed in, and every choice goes back through
 * a callback.
 */
@Composable
private fun SkillLevelFilterBar(
    allowedTypes: List<SkillType>?,
    typeDisplayNames: Map<SkillType, String>,
    availableSkillLevels: List<Int>,
    showRecommendedToggle: Boolean,
    showRecommended: Boolean,
    typeFilter: SkillType?,
    levelFilter: Int?,
    showFavoritesOnly: Boolean,
    onShowRecommendedChange: (Boolean) -> Unit,
    onTypeFilterChange: (SkillType?) -> Unit,
    onLevelFilterChange: (Int?) -> Unit,
    onShowFavoritesOnlyChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val allLabel = stringResource(R.string.skill_filter_all)
    // A leading null stands for "all". Without allowedTypes, four fixed types are offered in this
    // order.
    val skillTypeOptions = remember(allowedTypes) {
        listOf<SkillType?>(null) + (
            allowedTypes ?: listOf(SkillType.Set, SkillType.Group, SkillType.Weapon, SkillType.Equipment)
            )
    }
    // The level chip is disabled below when no levels are available, so these options then hold
    // only the "all" entry.
    val levelOptions = remember(availableSkillLevels) { listOf<Int?>(null) + availableSkillLevels }
    // Shows the chosen type's display name, falling back to the enum name. With no type chosen,
    // the generic type label is shown.
    val typeLabel = typeFilter?.let { typeDisplayNames[it] ?: it.name } ?: stringResource(R.string.skill_filter_type)
    val levelLabel = levelFilter?.let { context.getString(R.string.level_short, it) }
        ?: stringResource(R.string.skill_filter_level)
    ChipBar(modifier = modifier) {
        // Shown only when a weapon type exists, matching the condition under which the recommended
        // filter can take effect.
        if (showRecommendedToggle) {
            ToggleChip(
                label = stringResource(R.string.skills_recommended),
                selected = showRecommended,
                onSelectedChange = onShowRecommendedChange,
            )
        }
        ChipPicker(
            label = typeLabel,
            options = skillTypeOptions,
            optionLabel = { it?.let { type -> typeDisplayNames[type] ?: type.name } ?: allLabel },
            onSelected = onTypeFilterChange,
            selected = typeFilter != null,
        )
        ChipPicker(
            label = levelLabel,
            options = levelOptions,
            optionLabel = { it?.let { level -> context.getString(R.string.level_short, level) } ?: allLabel },
            onSelected = onLevelFilterChange,
            selected = levelFilter != null,
            enabled = availableSkillLevels.isNotEmpty(),
        )
        ToggleChip(
            label = stringResource(R.string.skills_favorites),
            selected = showFavoritesOnly,
            onSelectedChange = onShowFavoritesOnlyChange,
        )
    }
}

@Composable
private fun recommendedSkillCategoryLabel(category: RecommendedSkillCategory): String =
    stringResource(
        when (category) {
            RecommendedSkillCategory.CoreAttack -> R.string.recommended_skill_core_attack
            RecommendedSkillCategory.CoreDefense -> R.string.recommended_skill_core_defense
            RecommendedSkillCategory.Sharpness -> R.string.recommended_skill_sharpness
            RecommendedSkillCategory.Comfort -> R.string.recommended_skill_comfort
            RecommendedSkillCategory.Situational -> R.string.recommended_skill_situational
            RecommendedSkillCategory.Styles -> R.string.recommended_skill_styles
            RecommendedSkillCategory.ThisHunt -> R.string.recommended_skill_this_hunt
        },
    )

@Composable
internal fun SkillLevelPickerRow(
    skill: Skill,
    slotLevel: Int?,
    bonusNames: List<SkillBonusName>,
    level: Int,
    isFavorite: Boolean,
    onLevelChange: (Int) -> Unit,
    onFavoriteToggle: () -> Unit,
    inCard: Boolean = false,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                if (inCard) {
                    Modifier
                } else {
                    // Tapping the row cycles through the levels and wraps back to none.
                    Modifier.clickable {
                        val max = skill.maxLevel
                        // Advances by one and wraps to 0 after the maximum. With maxLevel 3: 1
                        // becomes 2, and 3 becomes 0. A level above the maximum, such as 5, is
                        // clamped to 3. With maxLevel 0, the level stays at 0.
                        val next = if (level == max) 0 else (level + 1).coerceAtMost(max)
                        onLevelChange(next)
                    }
                },
            )
            .then(
                if (inCard) {
                    Modifier
                } else {
                    Modifier.padding(start = 16.dp, top = 10.dp, end = 8.dp, bottom = 10.dp)
                },
            ),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            SkillTypeIcon(skill.type)
            Row(Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                SkillNameText(skill, Modifier.weight(1f, false))
                if (slotLevel != null) EmptySlotIcon(slotLevel)
            }
            FavoriteButton(isFavorite, onFavoriteToggle)
        }
        SkillBonusNamesView(bonusNames, Modifier.padding(end = 8.dp))
        // Set and Group skills show no description. Other skills show the base description at
        // level 0 and the text for the chosen level otherwise. A level with no entry yields an
        // empty string, so nothing is shown rather than the base description.
        val description = if (skill.type == SkillType.Set || skill.type == SkillType.Group) {
            ""
        } else {
            if (level > 0) skill.levelDescriptions[level].orEmpty() else skill.description
        }
        if (description.isNotBlank()) {
            Text(description, Modifier.padding(end = 8.dp), color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyMedium)
        }
        val noneLabel = stringResource(R.string.common_none)
        // The range includes 0 and maxLevel, so a skill with maxLevel 3 offers four options.
        val levels = (0..skill.maxLevel).toList()
        // Each option's content description is built once per composition. It pairs the skill name
        // with "none" or with the short level label.
        val optionDescriptions = levels.associateWith { option ->
            if (option == 0) {
                "${skill.localizedName}: $noneLabel"
            } else {
                "${skill.localizedName}: ${stringResource(R.string.level_short, option)}"
            }
        }
        SegmentedChoiceRow(
            title = skill.localizedName,
            options = levels,
            selected = level,
            optionLabel = { if (it == 0) "–" else it.toString() },
            optionContentDescription = { option -> optionDescriptions.getValue(option) },
            onSelect = onLevelChange,
        )
    }
}
