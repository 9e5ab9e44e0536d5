package com.mivono.redgaugewilds.ui.inventory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.mivono.pebble.Section
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.ui.navigation.Route

// Body of the inventory content: either the supplied padding content or a scrolling column
// with the section header and the list of inventory rows.
// Members used here, declared elsewhere in this file:
//   private fun setInventoryState(state: MutableState<Boolean>, value: Boolean)
//   @Composable private fun InventoryRow(label: String, count: Int, onClick: () -> Unit, iconRes: Int?, icon: (@Composable () -> Unit)?)
@Composable
internal fun InventoryContentBody(
    content: (@Composable (PaddingValues) -> Unit)?,
    counts: InventoryCounts,
    state: MutableState<Boolean>,
    controller: NavHostController,
    contentPadding: PaddingValues
) {
    // A supplied content lambda replaces the whole default list and receives the padding
    // unchanged.
    if (content != null) {
        content(contentPadding)
    } else {
        val scrollState = rememberScrollState()
        // Only the start, top and end of contentPadding are applied. The padding comes after
        // verticalScroll, so it scrolls with the content instead of staying fixed around the
        // viewport.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(
                    start = contentPadding.calculateStartPadding(
                        LocalLayoutDirection.current
                    ),
                    top = contentPadding.calculateTopPadding(),
                    end = contentPadding.calculateEndPadding(LocalLayoutDirection.current)
                ),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // With spacedBy(8.dp), this spacer plus one gap puts 16dp above the section.
            Spacer(Modifier.size(8.dp))

            Section(
                header = {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 32.dp, top = 0.dp, end = 24.dp, bottom = 4.dp),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The remembered lambda has no key, so it keeps setting the state object
                        // captured on first composition.
                        TextButton(
                            onClick = remember { { setInventoryState(state, true) } },
                        ){
                            App()
                        }
                    }
                },
                footer = { App() }
                ) {

                // remember(controller) keeps each onClick the same instance across recompositions
                // and rebuilds it only when the controller changes. These four rows pass a
                // drawable id and a null icon.
                item {
                    InventoryRow(
                        label = stringResource(id = R.string.inventory_weapons),
                        count = counts.weapons,
                        onClick = remember(controller) { { controller.navigate(Route.WeaponList) } },
                        iconRes = R.drawable.ic_great_sword,
                        icon = null
                    )
                }
                item {
                    InventoryRow(
                        label = stringResource(id = R.string.inventory_armor_sets),
                        count = counts.armorSets,
                        onClick = remember(controller) { { controller.navigate(Route.ArmorSetList) } },
                        icon = null,
                        iconRes = R.drawable.ic_armor_set
                    )
                }
                item {
                    InventoryRow(
                        label = stringResource(id = R.string.inventory_charms),
                        count = counts.charms,
                        onClick = remember(controller) { { controller.navigate(Route.CharmList) } },
                        iconRes = R.drawable.ic_charm,
                        icon = null
                    )
                }
                item {
                    InventoryRow(
                        label = stringResource(id = R.string.inventory_decorations),
                        count = counts.decorations,
                        onClick = remember(controller) { { controller.navigate(Route.DecorationList) } },
                        iconRes = R.drawable.ic_decoration1,
                        icon = null
                    )
                }

                // From here on, rows draw a composable icon and pass a null iconRes. Each row sets
                // exactly one of the two.
                item {
                    InventoryRow(
                        label = stringResource(id = R.string.inventory_artian_weapons),
                        icon = { App() },
                        iconRes = null,
                        count = counts.artianWeapons,
                        onClick = remember(controller) { { controller.navigate(Route.ArtianWeaponList) } }
                    )
                }
                item {
                    InventoryRow(
                        label = stringResource(id = R.string.inventory_transcendent_armors),
                        icon = { App() },
                        iconRes = null,
                        count = counts.transcendentArmors,
                        onClick = remember(controller) { { controller.navigate(Route.TranscendentArmorList) } }
                    )
                }
                item {
                    InventoryRow(
                        label = stringResource(id = R.string.inventory_appraised_charms),
                        icon = { App() },
                        iconRes = null,
                        count = counts.appraisedCharms,
                        onClick = remember(controller) { { controller.navigate(Route.AppraisedCharmList) } }
                    )
                }
            }

            // Together with the 8dp arrangement gap, this leaves 24dp below the section at the end
            // of the scroll.
            Spacer(Modifier.size(16.dp))
        }
    }
}
