/*
 * Shows the Artian weapon inventory one weapon type at a time, narrowed by optional Gogma-only and
 * favorites-only toggles. ArtianWeaponList collects the ViewModel's ui state and one-shot events.
 * It turns navigation events into editor routes and errors into snackbar messages, then hands
 * state and ViewModel callbacks to ArtianWeaponListContent. The content derives the filtered list
 * from uiState, renders it through AdaptiveCatalog using per-row data precomputed in uiState, and
 * overlays loading and empty states. ArtianFilterBar only reports choices through callbacks, so a
 * selection shows only after the ViewModel emits a new uiState.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.ChipBar
import com.mivono.pebble.ChipPicker
import com.mivono.pebble.ListOverlay
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.ToggleChip
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.model.ArtianConfig
import com.mivono.redgaugewilds.model.ArtianWeapon
import com.mivono.redgaugewilds.model.WeaponType
import com.mivono.redgaugewilds.ui.components.AdaptiveCatalog
import com.mivono.redgaugewilds.ui.components.AppErrorSnackbarHost
import com.mivono.redgaugewilds.ui.components.CatalogMetrics
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator
import com.mivono.redgaugewilds.ui.navigation.Route
import java.util.UUID

/**
 * 活玉武器列表屏：类型选择(附计数) + 过滤芯片(仅 Gogma / 仅收藏) + [AdaptiveCatalog] 列表
 *
 * 本函数持有 ViewModel 并消费事件，无状态的 [ArtianWeaponListContent] 只接收 `uiState + lambdas`
 */
@Composable
fun ArtianWeaponList(
    viewModel: ArtianWeaponListViewModel = hiltViewModel(),
) {
    // Collected with lifecycle awareness, so updates pause while the screen is below STARTED and
    // resume with the latest value.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val navigator = LocalNavigator.current
    // Remembered so one host survives recomposition. The event collector and the scaffold's
    // snackbar host must share this instance for errors to appear.
    val snackbarHostState = remember { SnackbarHostState() }

    // 消费一次性事件：导航到编辑器，或弹错误到 Snackbar
    LaunchedEffect(viewModel) {
        // Keyed on viewModel, so collection restarts only for a different ViewModel. showSnackbar
        // suspends until the snackbar is dismissed, so the next event is not collected until then.
        viewModel.events.collect { event ->
            when (event) {
                is ArtianWeaponListEvent.NavigateToCreate -> navigator.navigate(Route.ArtianWeaponEditor())
                is ArtianWeaponListEvent.NavigateToEdit -> navigator.navigate(Route.ArtianWeaponEditor(event.id.toString()))
                is ArtianWeaponListEvent.ShowError -> snackbarHostState.showSnackbar(event.error.message)
            }
        }
    }

    // Only state, the database handle and method references cross this call, so the content can be
    // driven by any state and callbacks.
    ArtianWeaponListContent(
        uiState = state,
        gameDb = viewModel.gameDb,
        onBack = { navigator.popBackStack() },
        onCreateClick = viewModel::onCreateClick,
        onTypeSelected = viewModel::onTypeSelected,
        onGogmaOnlyToggled = viewModel::onGogmaOnlyToggled,
        onFavoritesOnlyToggled = viewModel::onFavoritesOnlyToggled,
        onArtianClick = viewModel::onArtianClick,
        onArtianDelete = viewModel::onArtianDelete,
        onFavoriteToggle = viewModel::onFavoriteToggle,
        snackbarHostState = snackbarHostState,
    )
}

/**
 * Every change, including type selection and toggles, leaves through callbacks and returns as a
 * new uiState. If no host is passed, a locally remembered one is used, and nothing in this
 * function posts to it.
 */
@Composable
@Suppress("LongMethod", "LongParameterList")
fun ArtianWeaponListContent(
    uiState: ArtianWeaponListUiState,
    gameDb: GameDatabase,
    onBack: () -> Unit,
    onCreateClick: () -> Unit,
    onTypeSelected: (WeaponType) -> Unit,
    onGogmaOnlyToggled: (Boolean) -> Unit,
    onFavoritesOnlyToggled: (Boolean) -> Unit,
    onArtianClick: (UUID) -> Unit,
    onArtianDelete: (UUID) -> Unit,
    onFavoriteToggle: (UUID) -> Unit,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
) {
    // 当前类型下按 Gogma / 收藏过滤，结果随 uiState 缓存
    val filtered: List<ArtianWeapon> = remember(uiState) {
        // A type missing from the map yields an empty list instead of null, which leads to the
        // empty overlay.
        val all: List<ArtianWeapon> = uiState.artiansByType[uiState.selectedType].orEmpty()
        // A weapon is dropped when any active toggle rejects it. With both toggles on, a
        // non-favorite Gogma weapon is dropped, and so is a favorite whose config is not Gogma.
        all.filterNot { a ->
            (uiState.showGogmaOnly && a.config !is ArtianConfig.Gogma) ||
                (uiState.showFavoritesOnly && a.id !in uiState.favoriteIds)
        }
    }

    // Both bars receive the scaffold's modifier. contentPadding reports the space the bars take,
    // and the catalog applies it to its own content.
    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            PebbleTopBar(
                title = stringResource(R.string.inventory_artian_weapons),
                modifier = hazeModifier,
                onBack = onBack,
                backContentDescription = stringResource(R.string.action_back)
            ) {
                IconButton(onClick = onCreateClick) {
                    Icon(Icons.Filled.Add, "创建活玉武器")
                }
            }
        },
        bottomBar = { hazeModifier ->
            ArtianFilterBar(
                uiState = uiState,
                onTypeSelected = onTypeSelected,
                onGogmaOnlyToggled = onGogmaOnlyToggled,
                onFavoritesOnlyToggled = onFavoritesOnlyToggled,
                modifier = hazeModifier
            )
        },
        snackbarHost = { AppErrorSnackbarHost(snackbarHostState) },
    ) { contentPadding ->
        Box(modifier = Modifier.fillMaxSize()) {
            // Start and end padding are resolved against the current layout direction, so they
            // swap under RTL. The scaffold's bottom padding gets 4.dp more.
            AdaptiveCatalog(
                items = filtered,
                columns = CatalogMetrics.weaponColumn,
                cardsAt = CatalogMetrics.weaponCardsAt,
                contentPadding = PaddingValues(
                    start = contentPadding.calculateStartPadding(LocalLayoutDirection.current),
                    top = contentPadding.calculateTopPadding(),
                    end = contentPadding.calculateEndPadding(LocalLayoutDirection.current),
                    bottom = contentPadding.calculateBottomPadding() + 4.dp
                ),
                key = { it.id },
                onItemClick = { artian -> { onArtianClick(artian.id) } },
                onDelete = { artian -> onArtianDelete(artian.id) },
                modifier = Modifier.fillMaxSize(),
            ) { artian: ArtianWeapon, isCard: Boolean ->
                // 行所需的数据都来自 uiState 预先解析的结果，行本身只负责渲染
                val resolved = uiState.resolvedWeapons[artian.id]
                // Falls back to the enum's raw value when uiState has no display name for the base
                // type.
                val typeDisplay = uiState.typeDisplayNames[artian.baseWeaponType]
                    ?: artian.baseWeaponType.rawValue
                // resolved is null when resolvedWeapons has no entry for this id. isCard is passed
                // through unchanged from AdaptiveCatalog.
                ArtianWeaponRow(
                    artian = artian,
                    resolved = resolved,
                    typeDisplayName = typeDisplay,
                    maxSharpnessTotal = uiState.maxSharpnessTotal,
                    isFavorite = artian.id in uiState.favoriteIds,
                    gameDb = gameDb,
                    onClick = { onArtianClick(artian.id) },
                    onFavoriteToggle = { onFavoriteToggle(artian.id) },
                    inCard = isCard,
                )
            }

            // 加载中与空态提示共用 Overlay
            // hasActiveFilters is true whenever either toggle is on, even when the selected type
            // has no weapons at all.
            ListOverlay(
                isEmpty = filtered.isEmpty(),
                isLoaded = !uiState.isLoading,
                searchQuery = "",
                hasActiveFilters = uiState.showFavoritesOnly || uiState.showGogmaOnly,
                emptyMessage = stringResource(R.string.inventory_no_artian_weapons),
                emptyIcon = { Icon(Icons.Filled.Add, contentDescription = null) },
            )
        }
    }
}

/** 活玉武器过滤条: 类型选择(附计数) + Gogma/收藏开关 */
@Composable
private fun ArtianFilterBar(
    uiState: ArtianWeaponListUiState,
    onTypeSelected: (WeaponType) -> Unit,
    onGogmaOnlyToggled: (Boolean) -> Unit,
    onFavoritesOnlyToggled: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered once. The picker offers every WeaponType, including types with no weapons.
    val allTypes = remember { WeaponType.entries }

    // 类型名后附该类型的数量（数量为 0 时不显示）
    fun typeLabel(type: WeaponType): String {
        val name = uiState.typeDisplayNames[type] ?: type.rawValue
        val n = uiState.countByType[type] ?: 0
        // For a type named N with 3 weapons, this gives "N (3)"; a count of 0 or a missing entry
        // gives just "N".
        return if (n > 0) "$name ($n)" else name
    }

    // The chip's own label carries the selected type's count, so it matches that type's entry in
    // the option list.
    val selectedLabel = typeLabel(uiState.selectedType)
    ChipBar(modifier = modifier) {
        // selected is always true, so the picker chip stays highlighted. Choosing an option only
        // calls onTypeSelected.
        ChipPicker(
            label = selectedLabel,
            options = allTypes,
            optionLabel = ::typeLabel,
            onSelected = onTypeSelected,
            selected = true,
        )
        // Reads uiState instead of local state, so the chip flips only after the ViewModel updates
        // showGogmaOnly.
        ToggleChip(
            label = stringResource(R.string.inventory_filter_gogma),
            selected = uiState.showGogmaOnly,
            onSelectedChange = onGogmaOnlyToggled,
        )
        // Like the Gogma chip, it stays unchanged until showFavoritesOnly changes in uiState.
        ToggleChip(
            label = stringResource(R.string.skills_favorites),
            selected = uiState.showFavoritesOnly,
            onSelectedChange = onFavoritesOnlyToggled,
        )
    }
}
