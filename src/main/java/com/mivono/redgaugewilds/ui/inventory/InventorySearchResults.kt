/*
 * Renders inventory search hits as one scrolling list, with a status overlay drawn above it. Each
 * hit becomes one lazy row, rendered by InventorySearchResultsItemContent, which receives the full
 * hit list, the row index, every per-category UI state and its callbacks. The function stores no
 * state of its own: hits, ready and appliedQuery come from the caller, and all toggles, deletes
 * and count changes go back up through the callbacks.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.mivono.pebble.ListOverlay
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator

import java.util.UUID

/**
 * Callbacks keyed by String act on catalogue ids, while the Artian and appraised delete and
 * favorite callbacks take a UUID.
 */
@Composable
fun InventorySearchResults(
    contentPadding: PaddingValues,
    hits: List<InventorySearchHit>,
    ready: Boolean,
    appliedQuery: String,
    gameDb: GameDatabase,
    weaponState: WeaponListUiState,
    armorState: ArmorSetListUiState,
    charmState: CharmListUiState,
    decorationState: DecorationListUiState,
    artianState: ArtianWeaponListUiState,
    transcendentState: TranscendentArmorListUiState,
    appraisedState: AppraisedCharmListUiState,
    onWeaponUnlockToggle: (String) -> Unit,
    onWeaponFavoriteToggle: (String) -> Unit,
    onArmorSetFavoriteToggle: (String) -> Unit,
    onArmorSetUnlockedToggle: (String) -> Unit,
    onArmorUnlockToggle: (String) -> Unit,
    onArmorFavoriteToggle: (String) -> Unit,
    onCharmUnlockToggle: (String) -> Unit,
    onCharmFavoriteToggle: (String) -> Unit,
    onDecorationFavoriteToggle: (String) -> Unit,
    onDecorationCountChange: (String, Int) -> Unit,
    onArtianDelete: (UUID) -> Unit,
    onArtianFavoriteToggle: (UUID) -> Unit,
    onTranscendentToggle: (String) -> Unit,
    onTranscendentFavoriteToggle: (String) -> Unit,
    onAppraisedDelete: (UUID) -> Unit,
    onAppraisedFavoriteToggle: (UUID) -> Unit,
) {
    // The navigator is read once here, in composable scope, and passed to every row, because rows
    // cannot read it from inside the lazy item lambda.
    val navigator = LocalNavigator.current
    // One shared modifier is built for all rows, so every row gets the same inset: 16dp at the
    // start and only 4dp at the end.
    val collectionPadding =
        Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 8.dp,
                end = 4.dp,
                bottom = 8.dp,
            )
    // The overlay is declared after the LazyColumn, so it draws on top of the list within the same
    // full-size Box.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Only the caller's top padding is used. Start and end are zero, and the bottom is a fixed
        // 4dp. For example, a 56dp top padding places the first row 56dp down, and rows scroll up
        // into that space.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding =
                PaddingValues(
                    start = 0.dp,
                    top = contentPadding.calculateTopPadding(),
                    end = 0.dp,
                    bottom = 4.dp,
                ),
        ) {
            // Keys come from listKey, so two hits with the same key make LazyColumn throw. Stable
            // keys keep each row's state attached to its hit when the results change.
            items(
                count = hits.size,
                key = { index -> hits[index].listKey },
            ) { index ->
                InventorySearchResultsItemContent(
                    rowModifier = collectionPadding,
                    items = hits,
                    weaponState = weaponState,
                    onWeaponUnlockToggle = onWeaponUnlockToggle,
                    onWeaponFavoriteToggle = onWeaponFavoriteToggle,
                    navigator = navigator,
                    gameDb = gameDb,
                    armorState = armorState,
                    onArmorSetFavoriteToggle = onArmorSetFavoriteToggle,
                    onArmorSetUnlockedToggle = onArmorSetUnlockedToggle,
                    onArmorUnlockToggle = onArmorUnlockToggle,
                    onArmorFavoriteToggle = onArmorFavoriteToggle,
                    charmState = charmState,
                    onCharmUnlockToggle = onCharmUnlockToggle,
                    onCharmFavoriteToggle = onCharmFavoriteToggle,
                    decorationState = decorationState,
                    onDecorationFavoriteToggle = onDecorationFavoriteToggle,
                    onArtianDelete = onArtianDelete,
                    transcendentState = transcendentState,
                    onTranscendentToggle = onTranscendentToggle,
                    onTranscendentFavoriteToggle = onTranscendentFavoriteToggle,
                    onAppraisedDelete = onAppraisedDelete,
                    onDecorationCountChange = onDecorationCountChange,
                    artianState = artianState,
                    onArtianFavoriteToggle = onArtianFavoriteToggle,
                    appraisedState = appraisedState,
                    onAppraisedFavoriteToggle = onAppraisedFavoriteToggle,
                )(this, index)
            }
        }
        // The empty, loading and no-match message depends on hits, ready and appliedQuery, and
        // this view always reports that no filters are active.
        ListOverlay(
            isEmpty = hits.isEmpty(),
            isLoaded = ready,
            searchQuery = appliedQuery,
            hasActiveFilters = false,
        )
    }
}
