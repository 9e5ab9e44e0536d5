/*
 * Renders the skills catalog screen. SkillList collects UI state and one-shot events from
 * SkillListViewModel, and passes search, filter, favorite, show-levels and click callbacks
 * straight back to view model methods. The content area picks either a card grid or a plain lazy
 * list through catalogUsesCards. Both layouts walk the same skillGroups and emit an optional
 * category header followed by one SkillRow per skill. SkillFilterBar builds chip pickers whose
 * first option is null, meaning no filter. SkillRow is internal and takes its slot level and bonus
 * names as parameters; it composes SkillTitleRow and, on request, SkillLevels.
 */
package com.mivono.redgaugewilds.ui.skills

import android.content.Context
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.List
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import com.mivono.pebble.PebbleDropdownMenu
import com.mivono.pebble.SearchTopBar
import com.mivono.pebble.ToggleChip
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.model.RecommendedSkillCategory
import com.mivono.redgaugewilds.model.Skill
import com.mivono.redgaugewilds.model.SkillType
import com.mivono.redgaugewilds.model.WeaponType
import com.mivono.redgaugewilds.ui.components.AppErrorSnackbarHost
import com.mivono.redgaugewilds.ui.components.CatalogCard
import com.mivono.redgaugewilds.ui.components.CatalogColumns
import com.mivono.redgaugewilds.ui.components.CatalogMetrics
import com.mivono.redgaugewilds.ui.components.EmptySlotIcon
import com.mivono.redgaugewilds.ui.components.FavoriteButton
import com.mivono.redgaugewilds.ui.components.SkillBonusName
import com.mivono.redgaugewilds.ui.components.SkillBonusNamesView
import com.mivono.redgaugewilds.ui.components.SkillNameText
import com.mivono.redgaugewilds.ui.components.SkillTypeIcon
import com.mivono.redgaugewilds.ui.components.WeaponTypeIcon
import com.mivono.redgaugewilds.ui.components.catalogUsesCards
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator

@Composable
fun SkillList(
    viewModel: SkillListViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // updates pause while the screen is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val navigator = LocalNavigator.current
    // remember keeps one SnackbarHostState across recompositions, so the event collector and
    // AppErrorSnackbarHost below share the same instance.
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on viewModel, so the collection starts once and restarts only if a different view
    // model instance is supplied. It is cancelled when SkillList leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.events.collect(SkillListEventCollector(navigator, snackbarHostState))
    }

    // The scaffold hands each bar a modifier, which is forwarded unchanged. The content lambda
    // receives contentPadding that the layouts below add to their own padding.
    MaterialBarsScaffold(
        topBar = { modifier ->
            SearchTopBar(
                title = stringResource(R.string.skills_title),
                query = uiState.searchQuery,
                onQueryChange = viewModel::onSearchQueryChange,
                modifier = modifier,
                onBack = { navigator.popBackStack() },
                backContentDescription = stringResource(R.string.action_back),
                searchContentDescription = stringResource(R.string.action_search),
                clearContentDescription = stringResource(R.string.action_clear_search),
                cancelLabel = stringResource(R.string.action_cancel),
                containerColor = Color.Transparent,
                hazeEnabled = true,
                actions = {
                    SkillListActions(
                        showLevels = uiState.showLevels,
                        onShowLevelsChange = viewModel::onShowLevelsChange,
                    )
                },
            )
        },
        bottomBar = { modifier ->
            SkillFilterBar(
                state = uiState,
                onWeaponTypeFilterChange = viewModel::onWeaponTypeFilterChange,
                onTypeFilterChange = viewModel::onTypeFilterChange,
                onLevelFilterChange = viewModel::onLevelFilterChange,
                onShowFavoritesOnlyChange = viewModel::onShowFavoritesOnlyChange,
                modifier = modifier,
            )
        },
        snackbarHost = { AppErrorSnackbarHost(snackbarHostState) },
    ) { contentPadding ->
        SkillListContent(
            state = uiState,
            onSkillClick = viewModel::onSkillClick,
            onFavoriteToggle = viewModel::onFavoriteToggle,
            contentPadding = contentPadding,
        )
    }
}

@Composable
private fun SkillListActions(
    showLevels: Boolean,
    onShowLevelsChange: (Boolean) -> Unit,
) {
    // Menu open state is kept locally in this composable rather than in the view model's UI state.
    val expanded = remember { mutableStateOf(false) }

    Box(contentAlignment = Alignment.TopStart) {
        IconButton(onClick = { expanded.value = true }) {
            Icon(
                imageVector = Icons.Default.MoreVert,
                contentDescription = null,
            )
        }

        PebbleDropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
        ) {
            // The click sends the negation of the current showLevels and closes the menu. The
            // checkmark follows the showLevels value passed in, so it changes only after the
            // caller's state changes.
            DropdownMenuItem(
                text = { Text(stringResource(R.string.skills_show_levels)) },
                onClick = {
                    onShowLevelsChange(!showLevels)
                    expanded.value = false
                },
                leadingIcon = {
                    Icon(
                        imageVector = Icons.AutoMirrored.Outlined.List,
                        contentDescription = null,
                    )
                },
                trailingIcon = {
                    if (showLevels) {
                        // The trailing slot stays empty when levels are hidden, so the check only
                        // marks the on state.
                        Icon(
                            imageVector = Icons.Default.Check,
                            contentDescription = null,
                        )
                    }
                },
            )
        }
    }
}

@Composable
private fun SkillListContent(
    state: SkillListUiState,
    onSkillClick: (String) -> Unit,
    onFavoriteToggle: (String) -> Unit,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
) {
    // The Box lets ListOverlay, declared after the list, draw over either layout.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // When catalogUsesCards returns true for CatalogMetrics.skillCardsAt, cards are laid out
        // in CatalogMetrics.skillColumn columns. Otherwise a single-column LazyColumn is used.
        if (catalogUsesCards(CatalogMetrics.skillCardsAt)) {
            // Each side gets an extra 16dp beyond the scaffold insets. The bottom too.
            CatalogColumns(
                columns = CatalogMetrics.skillColumn,
                contentPadding = PaddingValues(
                    start = contentPadding.calculateStartPadding(LocalLayoutDirection.current) + 16.dp,
                    top = contentPadding.calculateTopPadding() + 16.dp,
                    end = contentPadding.calculateEndPadding(LocalLayoutDirection.current) + 16.dp,
                    bottom = contentPadding.calculateBottomPadding() + 16.dp,
                ),
                modifier = Modifier.fillMaxSize(),
            ) {
                // Groups with a null category emit no header, so their items follow the previous
                // group directly. Lazy keys must be unique: each skill name may appear at most
                // once across all groups, and no name may equal a "header-" key.
                state.skillGroups.forEach { group ->
                    group.category?.let { category ->
                        item(
                            key = "header-" + category.rawValue,
                            span = { GridItemSpan(maxLineSpan) },
                        ) {
                            // The enclosing item spans maxLineSpan, the full width of the current
                            // line, so the header always takes a row of its own above its group's
                            // cards.
                            Text(
                                text = recommendedSkillCategoryLabel(category),
                                modifier = Modifier.padding(top = 8.dp),
                                style = MaterialTheme.typography.titleSmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                        }
                    }
                    // Keying on skill.name keeps item identity and scroll position stable when
                    // filtering or regrouping changes the order.
                    items(
                        items = group.items,
                        key = { it.name },
                    ) { skill ->
                        CatalogCard(onClick = { onSkillClick(skill.name) }) {
                            // Here inCard = true makes SkillRow skip its own clickable and
                            // padding, so the CatalogCard is the only click target. slotLevel is
                            // null, so no empty-slot icon is shown.
                            SkillRow(
                                skill = skill,
                                slotLevel = null,
                                bonusNames = state.bonusNames(skill),
                                showLevels = state.showLevels,
                                isFavorite = state.isFavorite(skill),
                                onClick = { onSkillClick(skill.name) },
                                onFavoriteToggle = { onFavoriteToggle(skill.name) },
                                inCard = true,
                            )
                        }
                    }
                }
            }
        } else {
            // List mode adds no side or top margin beyond the scaffold insets; only 4dp is added
            // at the bottom.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(
                    start = contentPadding.calculateStartPadding(LocalLayoutDirection.current),
                    top = contentPadding.calculateTopPadding(),
                    end = contentPadding.calculateEndPadding(LocalLayoutDirection.current),
                    bottom = contentPadding.calculateBottomPadding() + 4.dp,
                ),
            ) {
                // 推荐技能保留跨组标题
                state.skillGroups.forEach { group ->
                    group.category?.let { category ->
                        item(key = "header-" + category.rawValue) {
                            // The 16dp start padding matches the 16dp start padding SkillRow
                            // applies outside cards, so headers line up with rows.
                            Text(
                                text = recommendedSkillCategoryLabel(category),
                                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
                                style = MaterialTheme.typography.titleSmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                        }
                    }
                    // These keys match the card layout, so a skill keeps the same key in either
                    // mode.
                    items(
                        items = group.items,
                        key = { it.name },
                    ) { skill ->
                        SkillRow(
                            skill = skill,
                            slotLevel = null,
                            bonusNames = state.bonusNames(skill),
                            showLevels = state.showLevels,
                            isFavorite = state.isFavorite(skill),
                            onClick = { onSkillClick(skill.name) },
                            onFavoriteToggle = { onFavoriteToggle(skill.name) },
                        )
                    }
                }
            }
        }
        // Emptiness is taken from state.filteredSkills, not from the skillGroups the list renders.
        // Load state, query and active filters are passed along as well.
        ListOverlay(
            isEmpty = state.filteredSkills.isEmpty(),
            isLoaded = state.isLoaded,
            searchQuery = state.searchQuery,
            hasActiveFilters = state.hasActiveFilter,
            emptyMessage = stringResource(R.string.skills_empty),
            emptyIcon = Icons.AutoMirrored.Outlined.List,
        )
    }
}

@Composable
private fun SkillFilterBar(
    state: SkillListUiState,
    onWeaponTypeFilterChange: (WeaponType?) -> Unit,
    onTypeFilterChange: (SkillType?) -> Unit,
    onLevelFilterChange: (Int?) -> Unit,
    onShowFavoritesOnlyChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The optionLabel lambdas are not composable and cannot call stringResource, so the level
    // labels format through context.getString instead.
    val context = LocalContext.current
    val allOption = stringResource(R.string.skill_filter_all)
    // This is remembered without keys because WeaponType.entries is fixed. The leading null is the
    // "all" entry, labelled with allOption.
    val weaponTypeOptions = remember { listOf<WeaponType?>(null) + WeaponType.entries }
    // This fixes both the order and the subset of skill types offered, plus the null "all" entry.
    val typeOptions = remember { listOf(null, SkillType.Set, SkillType.Group, SkillType.Weapon, SkillType.Equipment) }
    // Keyed on availableSkillLevels, so the list is rebuilt when the levels change. For example,
    // [1, 2, 3] becomes [null, 1, 2, 3].
    val levelOptions = remember(state.availableSkillLevels) {
        listOf<Int?>(null) + state.availableSkillLevels
    }
    // The chip label falls back in three steps: the display name from state, then the enum's
    // rawValue, then the generic weapon label when no filter is set.
    val weaponLabel = state.weaponTypeFilter?.let { filter ->
        state.weaponTypeDisplayNames[filter] ?: filter.rawValue
    } ?: stringResource(R.string.skill_filter_weapon)
    // Same fallback as the weapon label, except the enum's name is used when no display name is
    // mapped.
    val typeLabel = state.typeFilter?.let { filter ->
        state.typeDisplayNames[filter] ?: filter.name
    } ?: stringResource(R.string.skill_filter_type)
    // This reads effectiveLevelFilter rather than a raw level filter. With level 3 it formats
    // R.string.level_short with 3; with null it shows the generic level label.
    val levelLabel = state.effectiveLevelFilter?.let { level ->
        stringResource(R.string.level_short, level)
    } ?: stringResource(R.string.skill_filter_level)

    ChipBar(
        modifier = modifier,
    ) {
        // The chip counts as selected, and shows a leading weapon icon, only when a weapon filter
        // is set. optionIcon returns nothing for the null "all" option.
        ChipPicker(
            label = weaponLabel,
            options = weaponTypeOptions,
            optionLabel = { option ->
                option?.let { state.weaponTypeDisplayNames[it] ?: it.rawValue } ?: allOption
            },
            onSelected = onWeaponTypeFilterChange,
            selected = state.weaponTypeFilter != null,
            leadingIcon = state.weaponTypeFilter?.let { { WeaponTypeIcon(it, size = 18.dp) } },
            optionIcon = { option -> option?.let { WeaponTypeIcon(it, size = 18.dp) } },
        )
        // The type picker has no icons; selection follows whether typeFilter is non-null.
        ChipPicker(
            label = typeLabel,
            options = typeOptions,
            optionLabel = { option ->
                option?.let { state.typeDisplayNames[it] ?: it.name } ?: allOption
            },
            onSelected = onTypeFilterChange,
            selected = state.typeFilter != null,
        )
        // The level picker is composed only when showsLevelFilter is true.
        if (state.showsLevelFilter) {
            // The picker is disabled when availableSkillLevels is empty, the case where its only
            // option would be the null "all" entry.
            ChipPicker(
                label = levelLabel,
                options = levelOptions,
                optionLabel = { option ->
                    option?.let { context.getString(R.string.level_short, it) } ?: allOption
                },
                onSelected = onLevelFilterChange,
                selected = state.effectiveLevelFilter != null,
                enabled = state.availableSkillLevels.isNotEmpty(),
            )
        }
        // The favorites toggle is independent of the three pickers and maps directly to
        // showFavoritesOnly.
        ToggleChip(
            label = stringResource(R.string.skills_favorites),
            selected = state.showFavoritesOnly,
            onSelectedChange = onShowFavoritesOnlyChange,
        )
    }
}

/**
 * Because this when is used as an expression with no else branch, the compiler requires a branch
 * for every RecommendedSkillCategory value, so a new category must get a string here.
 */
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
        }
    )

/**
 * A non-null slotLevel adds an EmptySlotIcon after the name. inCard decides whether the row
 * handles its own click and padding or leaves them to an enclosing card.
 */
@Composable
internal fun SkillRow(
    skill: Skill,
    slotLevel: Int?,
    bonusNames: List<SkillBonusName>,
    showLevels: Boolean,
    isFavorite: Boolean,
    onClick: () -> Unit,
    onFavoriteToggle: () -> Unit,
    inCard: Boolean = false,
) {
    // Set and Group skills never show a description. Other types show one only when it is not
    // blank.
    val showsDescription = skill.type != SkillType.Set && skill.type != SkillType.Group
    // Outside a card the row is clickable and padded 16dp at the start and 4dp at the end. Inside
    // a card it has neither, because the card supplies them. Children are spaced 8dp apart.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (!inCard) Modifier.clickable(onClick = onClick) else Modifier)
            .then(if (inCard) Modifier else Modifier.padding(start = 16.dp, top = 10.dp, end = 4.dp, bottom = 10.dp)),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        SkillTitleRow(
            skill = skill,
            slotLevel = slotLevel,
            isFavorite = isFavorite,
            onFavoriteToggle = onFavoriteToggle,
        )
        // Bonus names are always passed through. The 12dp end padding matches the description text
        // below.
        SkillBonusNamesView(
            bonuses = bonusNames,
            modifier = Modifier.padding(end = 12.dp),
        )
        if (showsDescription && skill.description.isNotBlank()) {
            Text(
                text = skill.description,
                modifier = Modifier.padding(end = 12.dp),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface,
            )
        }
        // When enabled, a per-level breakdown is appended below the description.
        if (showLevels) {
            SkillLevels(skill)
        }
    }
}

@Composable
private fun SkillTitleRow(
    skill: Skill,
    slotLevel: Int?,
    isFavorite: Boolean,
    onFavoriteToggle: () -> Unit,
) {
    // The row has three parts: type icon, a flexible middle with the name and slot icon, and the
    // favorite button pinned at the end.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SkillTypeIcon(skill.type)
        // weight(1f) gives the middle section all remaining width, which keeps FavoriteButton at
        // the trailing edge regardless of name length.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f, fill = false) lets a long name shrink to the space left without
            // stretching a short one, so EmptySlotIcon sits right after the name rather than at
            // the far end.
            SkillNameText(
                skill = skill,
                modifier = Modifier.weight(1f, fill = false),
            )
            // The icon appears only when a slot level is given; the catalog passes null, so it
            // never appears there.
            slotLevel?.let { EmptySlotIcon(it) }
        }
        FavoriteButton(
            isFavorite = isFavorite,
            onClick = onFavoriteToggle,
        )
    }
}

@Composable
private fun SkillLevels(skill: Skill) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // The range runs from 1 through maxLevel inclusive; maxLevel 3 yields rows for levels 1, 2
        // and 3. With maxLevel 0 or less the range is empty and only the empty Column is emitted.
        for (level in 1..skill.maxLevel) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The fixed 40dp width keeps every description starting at the same x position,
                // whatever the label's length.
                Text(
                    text = stringResource(R.string.level_short, level),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.width(40.dp),
                )
                // A null or blank description for a level is shown as "-", so every level in the
                // range still gets a visible row. weight(1f) lets long text wrap within the
                // remaining width.
                Text(
                    text = skill.levelDescriptions[level].orEmpty().ifBlank { "-" },
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurface,
                    modifier = Modifier.weight(1f),
                )
            }
        }
    }
}
