/*
 * Shows the armor pieces of one selected part that the user has unlocked or marked transcendent,
 * and lets them mark pieces transcendent or favorite, filter them and search them.
 * TranscendentArmorList connects a view model to the screen: it collects the view model's state,
 * turns its error events into snackbars and passes its handlers down as callbacks.
 * TranscendentArmorListContent reads only its parameters. From the ui state it derives the
 * filtered list, the names used by the bulk lock and unlock actions, and the per-part transcendent
 * counts for the part selector. It then renders a catalog with an empty-state overlay, and every
 * change goes back out through the callbacks.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.LockOpen
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.ChipBar
import com.mivono.pebble.ListOverlay
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.SearchTopBar
import com.mivono.pebble.SegmentedChoiceRow
import com.mivono.pebble.ToggleChip
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.model.ArmorPart
import com.mivono.redgaugewilds.ui.components.AdaptiveCatalog
import com.mivono.redgaugewilds.ui.components.AppErrorSnackbarHost
import com.mivono.redgaugewilds.ui.components.ArmorPartIcon
import com.mivono.redgaugewilds.ui.components.ArmorView
import com.mivono.redgaugewilds.ui.components.CatalogMetrics
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator

/**
 * Screen entry point that binds the view model to the stateless content and pops the navigator's
 * back stack on back.
 */
@Composable
fun TranscendentArmorList(
    model: TranscendentArmorListViewModel = hiltViewModel(),
) {
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val controller = LocalNavigator.current
    // Remembered so the same host survives recomposition. The event collector below and the
    // scaffold's snackbar host share it.
    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on the model, so collection restarts only when a different view model instance is
    // passed. showSnackbar suspends until the snackbar is dismissed, so events are handled one at
    // a time and a second error waits for the first to close.
    LaunchedEffect(model) {
        model.events.collect {
            when (it) {
                is TranscendentArmorListEvent.ShowError -> snackbarHostState.showSnackbar(it.error.message)
            }
        }
    }
    TranscendentArmorListContent(
        snackbarHostState = snackbarHostState,
        uiState = uiState,
        onBack = { controller.popBackStack() },
        onSearchQueryChange = model::onSearchQueryChange,
        onUnlockAllTranscendent = model::onUnlockAllTranscendent,
        onLockAllTranscendent = model::onLockAllTranscendent,
        onPartSelected = model::onPartSelected,
        onTranscendentOnlyToggled = model::onTranscendentOnlyToggled,
        onFavoritesOnlyToggled = model::onFavoritesOnlyToggled,
        onTranscendentToggle = model::onTranscendentToggle,
        onFavoriteToggle = model::onFavoriteToggle
    )
}

/**
 * Holds no state of its own beyond remembered values derived from uiState. Every user action is
 * reported through a callback and the state is never edited here.
 */
@Composable
fun TranscendentArmorListContent(
    snackbarHostState: SnackbarHostState,
    uiState: TranscendentArmorListUiState,
    onBack: () -> Unit,
    onSearchQueryChange: (String) -> Unit,
    onUnlockAllTranscendent: (Collection<String>) -> Unit,
    onLockAllTranscendent: (Collection<String>) -> Unit,
    onPartSelected: (ArmorPart) -> Unit,
    onTranscendentOnlyToggled: (Boolean) -> Unit,
    onFavoritesOnlyToggled: (Boolean) -> Unit,
    onTranscendentToggle: (String) -> Unit,
    onFavoriteToggle: (String) -> Unit
) {
    // Unlocked or transcendent pieces of the selected part, narrowed by the active filters
    // and by the search query (matching the piece name or one of its skills).
    val piecesInPart = remember(uiState) {
        // A piece in transcendentNames is listed even if it is not in unlockedNames. A part
        // missing from the map yields an empty list through orEmpty, and the overlay then shows
        // its empty message.
        val unlocked = uiState.supportedArmorByPart[uiState.selectedPart].orEmpty()
            .filter { it.name in uiState.unlockedNames || it.name in uiState.transcendentNames }
        // Trimming makes " helm " match like "helm". A whitespace-only query counts as blank, so
        // it hides nothing.
        val query = uiState.searchQuery.trim()
        // The three conditions are ANDed. With both toggles on, a piece must be transcendent and a
        // favorite, and it must also match the query. The search compares localized names of
        // pieces and skills, not the internal name.
        unlocked.filter { piece ->
            (!uiState.showTranscendentOnly || piece.name in uiState.transcendentNames) &&
                (!uiState.showFavoritesOnly || piece.name in uiState.favoriteNames) &&
                (
                    query.isBlank() ||
                        piece.localizedName.contains(query, ignoreCase = true) ||
                        piece.skills.any { it.skill.localizedName.contains(query, ignoreCase = true) }
                    )
        }
    }
    // Built from the filtered list, so bulk lock and unlock affect only what is currently shown.
    // If a search matches 3 of 10 unlocked pieces, only those 3 names are sent.
    val visibleArmorNames = remember(piecesInPart) {
        piecesInPart.map { it.name }
    }

    MaterialBarsScaffold(
        snackbarHost = { AppErrorSnackbarHost(snackbarHostState) },
        topBar = { topBarModifier ->
            SearchTopBar(
                title = stringResource(R.string.inventory_transcendent_armors),
                query = uiState.searchQuery,
                onQueryChange = onSearchQueryChange,
                modifier = topBarModifier,
                onBack = onBack,
                backContentDescription = stringResource(R.string.action_back),
                searchContentDescription = stringResource(R.string.action_search),
                clearContentDescription = stringResource(R.string.action_clear_search),
                cancelLabel = stringResource(R.string.action_cancel),
                containerColor = Color.Transparent,
                hazeEnabled = true,
                actions = {
                    InventoryActionMenu(
                        listOf(
                            InventoryMenuAction(
                                label = stringResource(R.string.action_unlock_all),
                                onClick = { onUnlockAllTranscendent(visibleArmorNames) },
                                icon = Icons.Outlined.LockOpen,
                                enabled = visibleArmorNames.isNotEmpty()
                            ),
                            InventoryMenuAction(
                                label = stringResource(R.string.action_lock_all),
                                onClick = { onLockAllTranscendent(visibleArmorNames) },
                                icon = Icons.Outlined.Lock,
                                enabled = visibleArmorNames.isNotEmpty()
                            )
                        )
                    )
                }
            )
        },
        bottomBar = { bottomBarModifier ->
            Column(
                modifier = bottomBarModifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // These counts ignore the search, the filter toggles and unlocked status, and
                // count only transcendent pieces among all supported pieces of each part. A part
                // with 5 supported pieces, 2 of them transcendent, always shows 2. Every ArmorPart
                // entry gets a key, so getValue below finds each option.
                val transcendentCountByPart = ArmorPart.entries.associateWith { part ->
                    uiState.supportedArmorByPart[part].orEmpty()
                        .count { it.name in uiState.transcendentNames }
                }
                // The full label falls back to the enum name when partDisplayNames has no entry
                // for a part. The compact form shows only the count.
                SegmentedChoiceRow(
                    title = stringResource(R.string.common_part),
                    options = ArmorPart.entries,
                    selected = uiState.selectedPart,
                    compactContent = { part -> "${transcendentCountByPart.getValue(part)}" },
                    optionLabel = { part ->
                        "${uiState.partDisplayNames[part] ?: part.name} ${transcendentCountByPart.getValue(part)}"
                    },
                    onSelect = onPartSelected,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    leadingIcon = { part ->
                        ArmorPartIcon(part)
                    }
                )
                // The chips only report the new flag values. The actual filtering happens in
                // piecesInPart once the updated uiState arrives.
                ChipBar {
                    ToggleChip(
                        stringResource(R.string.inventory_transcendent),
                        uiState.showTranscendentOnly,
                        onTranscendentOnlyToggled
                    )
                    ToggleChip(
                        stringResource(R.string.skills_favorites),
                        uiState.showFavoritesOnly,
                        onFavoritesOnlyToggled
                    )
                }
            }
        }
    ) { contentPadding ->
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Items are keyed by name, so names within a part must be unique. The scaffold's
            // bottom inset is extended by 4dp.
            AdaptiveCatalog(
                items = piecesInPart,
                columns = CatalogMetrics.armorColumn,
                cardsAt = CatalogMetrics.armorCardsAt,
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(start = contentPadding.calculateStartPadding(LocalLayoutDirection.current), top = contentPadding.calculateTopPadding(), end = contentPadding.calculateEndPadding(LocalLayoutDirection.current), bottom = contentPadding.calculateBottomPadding() + 4.dp),
                key = { it.name }
            ) { piece, isCard ->
                val isTranscendent = piece.name in uiState.transcendentNames
                // Read once per item so the same localized text is passed as the selection label.
                val transcendentLabel = stringResource(R.string.inventory_transcendent)
                // Selection and transcendence are the same state here, so toggling the selection
                // calls onTranscendentToggle with the piece name. Card layout adds no padding,
                // while list rows get extra start padding and less at the end.
                ArmorView(
                    armor = piece,
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(if (isCard) Modifier else Modifier.padding(start = 16.dp, top = 8.dp, end = 4.dp, bottom = 8.dp)),
                    isTranscendent = isTranscendent,
                    isSelected = isTranscendent,
                    onToggleSelected = { onTranscendentToggle(piece.name) },
                    isFavorite = piece.name in uiState.favoriteNames,
                    onToggleFavorite = { onFavoriteToggle(piece.name) },
                    selectionLabel = transcendentLabel
                )
            }
            // Drawn in the same Box on top of the catalog. The search query is passed separately,
            // so hasActiveFilters reflects only the two toggles and lets the overlay tell an empty
            // search from filtered-out results.
            ListOverlay(
                isEmpty = piecesInPart.isEmpty(),
                isLoaded = !uiState.isLoading,
                searchQuery = uiState.searchQuery,
                hasActiveFilters = uiState.showTranscendentOnly || uiState.showFavoritesOnly,
                emptyIcon = {
                    ArmorPartIcon(uiState.selectedPart, size = 36.dp)
                },
                emptyMessage = stringResource(R.string.inventory_no_armor_pieces)
            )
        }
    }
}
