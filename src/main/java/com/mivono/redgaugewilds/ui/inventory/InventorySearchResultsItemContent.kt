/*
 * Renders one row of a mixed inventory search list, choosing the composable by the kind of
 * InventorySearchHit found at the requested index. The class is built with the full hit list, one
 * UI state per category and the toggle, delete and navigation callbacks, and invoke is then called
 * once per lazy-list index. Each branch checks the matching state's name-keyed sets (unlocked,
 * favorite, counts, transcendent), binds the matching callback to the item through a small action
 * object and ends with an inset divider. Header rows are the only ones drawn without a divider.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.model.AppraisedCharm
import com.mivono.redgaugewilds.model.Armor
import com.mivono.redgaugewilds.model.ArmorSet
import com.mivono.redgaugewilds.model.ArtianWeapon
import com.mivono.redgaugewilds.model.Charm
import com.mivono.redgaugewilds.model.Decoration
import com.mivono.redgaugewilds.model.Weapon
import com.mivono.redgaugewilds.ui.components.ArmorView
import com.mivono.redgaugewilds.ui.components.CharmView
import com.mivono.redgaugewilds.ui.components.DecorationView
import com.mivono.redgaugewilds.ui.components.WeaponView
import java.util.UUID

/** 搜索结果列表项内容 */
class InventorySearchResultsItemContent(private val items: List<InventorySearchHit>, private val weaponState: WeaponListUiState, private val rowModifier: Modifier, private val onWeaponUnlockToggle: (String) -> Unit, private val onWeaponFavoriteToggle: (String) -> Unit, private val navigator: NavHostController, private val gameDb: GameDatabase, private val armorState: ArmorSetListUiState, private val onArmorSetFavoriteToggle: (String) -> Unit, private val onArmorSetUnlockedToggle: (String) -> Unit, private val onArmorUnlockToggle: (String) -> Unit, private val onArmorFavoriteToggle: (String) -> Unit, private val charmState: CharmListUiState, private val onCharmUnlockToggle: (String) -> Unit, private val onCharmFavoriteToggle: (String) -> Unit, private val decorationState: DecorationListUiState, private val onDecorationFavoriteToggle: (String) -> Unit, private val onArtianDelete: (UUID) -> Unit, private val transcendentState: TranscendentArmorListUiState, private val onTranscendentToggle: (String) -> Unit, private val onTranscendentFavoriteToggle: (String) -> Unit, private val onAppraisedDelete: (UUID) -> Unit, private val onDecorationCountChange: (String, Int) -> Unit, private val artianState: ArtianWeaponListUiState, private val onArtianFavoriteToggle: (UUID) -> Unit, private val appraisedState: AppraisedCharmListUiState, private val onAppraisedFavoriteToggle: (UUID) -> Unit) {
    /**
     * Composable entry point called from a lazy list item; it indexes items directly, so the
     * caller's item count must equal items.size or items[index] throws.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val hit: InventorySearchHit = items[index]
        when (hit) {
            is InventorySearchHit.Header -> {
                // Section headers get 16dp on top but only 8dp below, so the label sits closer to
                // the rows it introduces, and no divider follows it.
                Text(
                    text = hit.label,
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
                    style = MaterialTheme.typography.titleSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }

            is InventorySearchHit.WeaponHit -> {
                val weapon: Weapon = hit.weapon
                // The resource string is read on each recomposition and passed as the label of the
                // selection control, which on this row means unlocked.
                val unlockedLabel = stringResource(R.string.inventory_filter_unlocked)
                // isSelected is true only when weapon.name appears in weaponState.unlockedNames.
                // The detail and craft click handlers are remembered on navigator and weapon, so
                // they keep the same instance until either key changes. The toggle actions are
                // built fresh on every recomposition.
                WeaponView(
                    weapon = weapon,
                    modifier = rowModifier,
                    maxSharpnessTotal = weaponState.maxSharpnessTotal,
                    showSharpnessValues = true,
                    isSelected = weaponState.unlockedNames.contains(weapon.name),
                    onToggleSelected = WeaponUnlockToggleAction(onWeaponUnlockToggle, weapon),
                    isFavorite = weaponState.favoriteNames.contains(weapon.name),
                    onToggleFavorite = WeaponFavoriteClick(onWeaponFavoriteToggle, weapon),
                    onClick = remember(navigator, weapon) { WeaponDetailClick(navigator, weapon) },
                    gameDb = gameDb,
                    selectionLabel = unlockedLabel,
                    onCraftClick = remember(navigator, weapon) { WeaponCraftClick(navigator, weapon) }
                )
                // The 16dp start inset lines the divider up with the row content instead of the
                // screen edge; every item branch below repeats it.
                HorizontalDivider(
                    modifier = Modifier.padding(start = 16.dp)
                )
            }

            is InventorySearchHit.ArmorSetHit -> {
                val set: ArmorSet = hit.set
                // 优先使用状态中按套装名分组的部位，缺失时回退到套装自带的部位
                val pieces: List<Armor> =
                    armorState.armorsBySetName.get(set.name)
                        ?: set.armors
                // The whole unlockedNames set is passed so the row can decide for each piece on
                // its own whether it is unlocked.
                ArmorSetRow(
                    armorSet = set,
                    armors = pieces,
                    unlockedNames = armorState.unlockedNames,
                    isFavorite = armorState.favoriteSetNames.contains(set.name),
                    onClick = remember(navigator, set) { ArmorSetDetailClick(navigator, set) },
                    onFavoriteToggle = ArmorSetFavoriteClick(onArmorSetFavoriteToggle, set),
                    onUnlockedToggle = ArmorSetUnlockClick(onArmorSetUnlockedToggle, set)
                )
                HorizontalDivider(
                    modifier = Modifier.padding(start = 16.dp)
                )
            }

            is InventorySearchHit.ArmorPieceHit -> {
                val armor: Armor = hit.armor
                val unlockedLabel = stringResource(R.string.inventory_filter_unlocked)
                // Piece favorites come from favoriteArmorNames, not favoriteSetNames, so
                // favoriting a set and favoriting one of its pieces are tracked apart. This row
                // has a craft action but no detail click.
                ArmorView(
                    armor = armor,
                    modifier = rowModifier,
                    isSelected = armorState.unlockedNames.contains(armor.name),
                    onToggleSelected = ArmorUnlockClick(onArmorUnlockToggle, armor),
                    isFavorite = armorState.favoriteArmorNames.contains(armor.name),
                    onToggleFavorite = ArmorFavoriteClick(onArmorFavoriteToggle, armor),
                    onCraftClick = remember(navigator, armor) { ArmorCraftNavigation(navigator, armor) },
                    selectionLabel = unlockedLabel
                )
                HorizontalDivider(
                    modifier = Modifier.padding(start = 16.dp)
                )
            }

            is InventorySearchHit.CharmHit -> {
                val charm: Charm = hit.charm
                val unlockedLabel = stringResource(R.string.inventory_filter_unlocked)
                // Same pattern as weapons: unlocked and favorite membership are keyed by
                // charm.name, and only the craft navigation handler is remembered.
                CharmView(
                    charm = charm,
                    modifier = rowModifier,
                    isSelected = charmState.unlockedNames.contains(charm.name),
                    onToggleSelected = CharmUnlockToggleAction(onCharmUnlockToggle, charm),
                    isFavorite = charmState.favoriteNames.contains(charm.name),
                    onToggleFavorite = CharmFavoriteToggleAction(onCharmFavoriteToggle, charm),
                    onCraftClick = remember(navigator, charm) { CharmCraftNavigation(navigator, charm) },
                    selectionLabel = unlockedLabel
                )
                HorizontalDivider(
                    modifier = Modifier.padding(start = 16.dp)
                )
            }

            is InventorySearchHit.DecorationHit -> {
                val decoration: Decoration = hit.decoration
                // Decorations without an entry in counts show 0, so a decoration that was never
                // counted still renders a stepper.
                val count = decorationState.counts.get(decoration.name)
                    ?: 0
                // Decorations have no unlock toggle, only a favorite. The trailing lambda supplies
                // the count control shown inside the view.
                DecorationView(
                    decoration = decoration,
                    modifier = rowModifier,
                    isFavorite = decorationState.favoriteNames.contains(decoration.name),
                    onFavoriteToggle = DecorationFavoriteToggleAction(onDecorationFavoriteToggle, decoration)
                ) {
                    // The stepper starts from the current count and reports edits through
                    // onDecorationCountChange, which takes a name and an Int.
                    DecorationCountStepper(count, decoration, onDecorationCountChange)
                }
                HorizontalDivider(
                    modifier = Modifier.padding(start = 16.dp)
                )
            }

            is InventorySearchHit.ArtianHit -> {
                // Artian weapons are read from hit.entry rather than straight from the hit, and
                // their delete and favorite callbacks take a UUID instead of a name.
                val artian: ArtianWeapon = hit.entry.artian
                // Only artian and appraised rows are wrapped in SwipeDeleteRow; the swipe calls
                // onArtianDelete through an action bound to this artian.
                SwipeDeleteRow(
                    onDelete = ArtianDeleteAction(onArtianDelete, artian)
                ) {
                    // The whole hit is passed along with the artian, so the row content can read
                    // entry data beyond the weapon itself.
                    ArtianRowContent(
                        artian = artian,
                        artianState = artianState,
                        hit = hit,
                        gameDb = gameDb,
                        navigator = navigator,
                        onArtianFavoriteToggle = onArtianFavoriteToggle
                    )
                }
                HorizontalDivider(
                    modifier = Modifier.padding(start = 16.dp)
                )
            }

            is InventorySearchHit.TranscendentHit -> {
                val armor: Armor = hit.armor
                // Computed once and used twice below, so the selection control shows transcendent
                // status rather than unlocked status.
                val isTranscendent = transcendentState.transcendentNames.contains(armor.name)
                val transcendentLabel = stringResource(R.string.inventory_transcendent)
                // The same ArmorView as piece hits, but selection toggles transcendence and is
                // labeled with the transcendent string. There is no craft click.
                ArmorView(
                    armor = armor,
                    modifier = rowModifier,
                    isTranscendent = isTranscendent,
                    isSelected = isTranscendent,
                    onToggleSelected = TranscendentToggleAction(onTranscendentToggle, armor),
                    isFavorite = transcendentState.favoriteNames.contains(armor.name),
                    onToggleFavorite = TranscendentFavoriteToggleAction(onTranscendentFavoriteToggle, armor),
                    selectionLabel = transcendentLabel
                )
                HorizontalDivider(
                    modifier = Modifier.padding(start = 16.dp)
                )
            }

            is InventorySearchHit.AppraisedHit -> {
                val charm: AppraisedCharm = hit.charm
                SwipeDeleteRow(
                    onDelete = AppraisedDeleteClick(onAppraisedDelete, charm)
                ) {
                    // AppraisedCharmRowContent is built and invoked at once, so a new instance is
                    // created on every recomposition of this row.
                    AppraisedCharmRowContent(charm, appraisedState, onAppraisedFavoriteToggle)()
                }
                HorizontalDivider(
                    modifier = Modifier.padding(start = 16.dp)
                )
            }
        }
    }
}
