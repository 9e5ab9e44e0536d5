/*
 * Renders one appraised charm row. It checks whether the charm's id is in the list state's
 * favorite set and passes that flag, with a toggle callback bound to the id, to AppraisedCharmRow.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.mivono.redgaugewilds.model.AppraisedCharm

import java.util.UUID

internal class AppraisedCharmRowContent(
    private val charm: AppraisedCharm,
    private val appraisedState: AppraisedCharmListUiState,
    private val onAppraisedFavoriteToggle: (UUID) -> Unit
) {

    @Composable
    operator fun invoke() {
        val isFavorite = appraisedState.favoriteIds.contains(charm.id)
        // Keyed on the callback and the charm, so the same lambda is reused across recompositions
        // until either one changes.
        val onFavoriteToggle = remember(onAppraisedFavoriteToggle, charm) {
            { onAppraisedFavoriteToggle(charm.id) }
        }
        AppraisedCharmRow(
            charm = charm,
            isFavorite = isFavorite,
            onFavoriteToggle = onFavoriteToggle
        )
    }
}
