/*
 * Lets the user pick a monster body part from a hitzone table and returns that part's values to
 * the previous screen. PartPicker gets the monster name from the route view model and loads the
 * monster and its hitzones. It reads an optional JSON seed from the previous back stack entry's
 * saved state to highlight the current choice. On selection it writes a JSON payload under a
 * different key on that same entry and pops back, so the caller reads the result when it resumes.
 * PartPickerContent only lays out the data and callbacks it is given.
 */
package com.mivono.redgaugewilds.ui.efa

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.data.share.shareJson
import com.mivono.redgaugewilds.model.MonsterHitzone
import com.mivono.redgaugewilds.ui.components.HitzoneTable
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator

@Composable
fun PartPicker(
    viewModel: MonsterPartPickerViewModel = hiltViewModel(),
    routeViewModel: PartPickerRouteViewModel = hiltViewModel(),
) {
    val navController = LocalNavigator.current
    val monsterName = routeViewModel.monsterName
    // Keyed on monsterName so the lookup runs again only when the name changes; a null monster
    // makes the title fall back to the raw name.
    val monster = remember(monsterName) { viewModel.monster(monsterName) }
    // Seed passed in by the previous screen; an unparsable seed is treated as absent.
    val currentTarget = remember {
        // Remembered without keys, so the seed is read once while this composable stays in
        // composition.
        navController.previousBackStackEntry?.savedStateHandle
            ?.get<String>("picker_hitzone_target_seed")
            ?.let { seed ->
                runCatching { shareJson.decodeFromString<HitzoneTargetPayload>(seed) }.getOrNull()
            }
    }

    // A seed for a different monster highlights no row; isWoundedPart is copied from the seed,
    // defaulting to false when there is none.
    PartPickerContent(
        title = monster?.localizedName ?: monsterName,
        hitzones = remember(monsterName) { viewModel.hitzones(monsterName) },
        physicalThreshold = viewModel.physicalHitzoneThreshold,
        elementThreshold = viewModel.elementHitzoneThreshold,
        selectedPartName = currentTarget
            ?.takeIf { it.monsterName == monsterName }
            ?.partName,
        onBack = remember(navController) { { navController.popBackStack() } },
        onSelect = remember(monsterName, currentTarget, navController) {
            { hitzone ->
                navController.previousBackStackEntry?.savedStateHandle?.set(
                    "picker_hitzone_target",
                    shareJson.encodeToString(
                        HitzoneTargetPayload(
                            monsterName = monsterName,
                            partName = hitzone.partName,
                            sever = hitzone.sever,
                            blunt = hitzone.blunt,
                            shot = hitzone.shot,
                            fire = hitzone.fire,
                            water = hitzone.water,
                            ice = hitzone.ice,
                            thunder = hitzone.thunder,
                            dragon = hitzone.dragon,
                            stun = hitzone.stun,
                            isWoundedPart = currentTarget?.isWoundedPart ?: false,
                        ),
                    ),
                )
                // The pop happens after the write so the previous entry already holds the result
                // when it resumes; with no previous entry the write is skipped but the pop still
                // runs.
                navController.popBackStack()
            }
        },
    )
}

@Composable
fun PartPickerContent(
    title: String,
    hitzones: List<MonsterHitzone>,
    physicalThreshold: Int,
    elementThreshold: Int,
    selectedPartName: String?,
    onBack: () -> Unit,
    onSelect: (MonsterHitzone) -> Unit,
) {
    // Padding comes after verticalScroll, so the scaffold insets scroll with the table.
    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            PebbleTopBar(
                title = title,
                modifier = hazeModifier,
                onBack = onBack,
                backContentDescription = stringResource(R.string.action_back),
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A row click passes that row's hitzone straight to onSelect.
            HitzoneTable(
                hitzones = hitzones,
                physicalHitzoneThreshold = physicalThreshold,
                elementHitzoneThreshold = elementThreshold,
                selectedPartName = selectedPartName,
                onPartClick = onSelect,
            )
        }
    }
}
