/*
 * Shows the craft recipes from the view model's state as a scrolling column with one section per
 * recipe, under a ListOverlay for the case with none. Each section lists the zenny cost and every
 * material with its quantity. When a recipe names both a parent item and its kind, the section
 * adds a row that navigates to a CraftDetail route for that parent. The title comes from the
 * state, and the back button pops the navigator's stack.
 */
package com.mivono.redgaugewilds.ui.materials

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.LabeledContent
import com.mivono.pebble.ListOverlay
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.NavigationRow
import com.mivono.pebble.Section
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.model.WeaponCraftKind
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator
import com.mivono.redgaugewilds.ui.navigation.Route

/**
 * How to craft a weapon, armor piece or charm: one section per recipe with its zenny cost and
 * materials. A recipe that upgrades another item links to that item's own craft page, so the
 * upgrade chain can be walked back.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CraftDetailScreen(viewModel: CraftDetailViewModel = hiltViewModel()) {
    // collectAsStateWithLifecycle stops collecting while the screen is below STARTED, so state
    // holds the last value seen.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val navigator = LocalNavigator.current
    MaterialBarsScaffold(
        topBar = { modifier ->
            TopAppBar(
                title = { Text(state.title) },
                modifier = modifier,
                navigationIcon = {
                    IconButton(onClick = { navigator.popBackStack() }, content = ComposableSingletonsCraftDetailKt.backArrowIcon)
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
            )
        },
    ) { contentPadding ->
        Box(Modifier.fillMaxSize()) {
            // Only the start, top and end insets from contentPadding are applied, with start and
            // end resolved for the current layout direction; the bottom inset is not.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(
                        start = contentPadding.calculateStartPadding(LocalLayoutDirection.current),
                        top = contentPadding.calculateTopPadding(),
                        end = contentPadding.calculateEndPadding(LocalLayoutDirection.current),
                    ),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                Spacer(Modifier.size(8.dp))
                // An empty recipe list draws no sections; only the two spacers remain and the
                // overlay shows the empty message.
                for (recipe in state.recipes) {
                    // Only weapon recipes have a header (forge or upgrade).
                    val title = when (recipe.header) {
                        WeaponCraftKind.Forge -> stringResource(R.string.craft_forge)
                        WeaponCraftKind.Upgrade -> stringResource(R.string.craft_upgrade)
                        null -> stringResource(R.string.craft_recipe)
                    }
                    val upgradeFrom = stringResource(R.string.craft_upgrade_from)
                    val zennyLabel = stringResource(R.string.craft_zenny)
                    Section(title = title) {
                        // Locals let the null check below smart-cast both values for use inside
                        // the click lambda.
                        val parentName = recipe.parentName
                        val parentKind = recipe.parentKind
                        // The link needs both name and kind; a recipe with only one of them shows
                        // no upgrade row.
                        if (parentName != null && parentKind != null) {
                            item {
                                // The click opens the parent's craft page by kind and name;
                                // parentDisplayName is only the text shown.
                                NavigationRow(
                                    label = upgradeFrom,
                                    trailingText = recipe.parentDisplayName,
                                    onClick = { navigator.navigate(Route.CraftDetail(parentKind, parentName)) },
                                )
                            }
                        }
                        // "%,dz" groups thousands with the default locale's separator, e.g. 12500
                        // becomes 12,500z in an English locale.
                        item { LabeledContent(zennyLabel, "%,dz".format(recipe.zenny)) }
                        for (entry in recipe.materials) {
                            // The quantity is shown after a multiplication sign, e.g. 3 becomes
                            // ×3.
                            item { LabeledContent(entry.material.localizedName, "×${entry.quantity}") }
                        }
                    }
                }
                Spacer(Modifier.size(16.dp))
            }
            // The recipes load with the view model, so the overlay only shows the no-recipe state.
            ListOverlay(
                isEmpty = state.recipes.isEmpty(),
                isLoaded = true,
                emptyMessage = stringResource(R.string.craft_no_recipe),
            )
        }
    }
}
