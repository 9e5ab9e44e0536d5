/*
 * Renders one Artian weapon row in the inventory list. It takes the resolved weapon, the type
 * display name, the sharpness total and the favorite flag from the list state and hands them to
 * ArtianWeaponRow. The click and favorite handlers are remembered action objects, so the row gets
 * the same callback instances across recompositions until their keys change.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.model.ArtianWeapon
import com.mivono.redgaugewilds.model.Weapon
import java.util.UUID

@Composable
internal fun ArtianRowContent(
    artian: ArtianWeapon,
    artianState: ArtianWeaponListUiState,
    hit: InventorySearchHit,
    gameDb: GameDatabase,
    navigator: NavHostController,
    onArtianFavoriteToggle: (UUID) -> Unit,
) {
    val resolvedWeapon: Weapon? = artianState.resolvedWeapons.get(artian.id)
    // Fall back to the weapon resolved with the search hit when the state has none yet.
    val effectiveWeapon: Weapon? =
        (resolvedWeapon ?: (hit as InventorySearchHit.ArtianHit).entry.resolved)
    val baseTypeName: String =
        artianState.typeDisplayNames.get(artian.baseWeaponType) ?: artian.baseWeaponType.rawValue
    val maxSharpness: Int? = artianState.maxSharpnessTotal
    val isFavorite: Boolean = artian.id in artianState.favoriteIds
    ArtianWeaponRow(
        artian = artian,
        resolved = effectiveWeapon,
        typeDisplayName = baseTypeName,
        maxSharpnessTotal = maxSharpness,
        isFavorite = isFavorite,
        gameDb = gameDb,
        onClick = remember(navigator, artian) {
            ArtianNavigateAction(navigator, artian)
        },
        onFavoriteToggle = remember(onArtianFavoriteToggle, artian) {
            ArtianFavoriteToggleAction(onArtianFavoriteToggle, artian)
        },
    )
}
