/*
 * Draws a scrollable detail screen for one monster. The name comes from
 * MonsterBrowserDetailViewModel, and the browser view model supplies the monster record, its
 * status weaknesses and its part hitzones, all looked up by that name on each composition. A top
 * bar with a back button pops the navigator's stack. Below it, up to three sections appear, each
 * only when it has something to show, so a name with no data yields just the title and spacing.
 */
package com.mivono.redgaugewilds.ui.monster

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.mivono.pebble.ListRow
import com.mivono.pebble.LocalItemContentPadding
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.Section
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.ui.components.ElementIcon
import com.mivono.redgaugewilds.ui.components.HitzoneGridView
import com.mivono.redgaugewilds.ui.components.StarRating
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator

/**
 * One monster's page: its species and fight notes, how weak it is to each status, and the hitzones
 * of its parts. The route gives the name; the data comes through the browser's view model.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MonsterBrowserDetail(
    viewModel: MonsterBrowserDetailViewModel = hiltViewModel(),
    browserViewModel: MonsterBrowserViewModel = hiltViewModel(),
) {
    val nav = LocalNavigator.current
    // Only monsterName is read from the first view model; every lookup below goes through the
    // browser view model.
    val name = viewModel.monsterName
    // May be null, in which case the title falls back to the raw name and the first section's
    // texts become empty.
    val monster = browserViewModel.monster(name)
    val weaknesses = browserViewModel.weaknesses(name)
    val hitzones = browserViewModel.hitzones(name)
    // The content applies the scaffold's start, top and end padding but not the bottom. Start and
    // end are resolved against the current layout direction, so right-to-left layouts mirror.
    MaterialBarsScaffold(
        topBar = { modifier ->
            TopAppBar(
                // An unknown monster keeps its raw name as the title.
                title = { Text(monster?.localizedName ?: name) },
                modifier = modifier,
                navigationIcon = {
                    IconButton(onClick = { nav.popBackStack() }, content = ComposableSingletonsMonsterBrowserDetailKt.backArrowIcon)
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
            )
        },
    ) { contentPadding ->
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
            // Together with the column's 16dp spacing, this puts 8 + 16 = 24dp between the top
            // padding and the first shown section.
            Spacer(Modifier.size(8.dp))
            // speciesLabel runs only when the monster exists; for a null monster both species and
            // fightNote are empty, which hides the section.
            val species = monster?.let { browserViewModel.speciesLabel(it) }.orEmpty()
            val fightNote = monster?.fightNote.orEmpty()
            // A fight note of only whitespace counts as missing, while the species label is
            // checked for emptiness alone.
            if (species.isNotEmpty() || fightNote.isNotBlank()) {
                Section(title = stringResource(R.string.monster_fight_section)) {
                    // Each row is added only when its text is present, so the section holds one or
                    // two rows; the check above rules out zero.
                    if (species.isNotEmpty()) item { ListRow { Text(species, style = MaterialTheme.typography.bodyLarge) } }
                    if (fightNote.isNotBlank()) item { ListRow { Text(fightNote, style = MaterialTheme.typography.bodyMedium) } }
                }
            }
            // An empty weakness list leaves the section out entirely rather than showing a bare
            // header.
            if (weaknesses.isNotEmpty()) {
                Section(title = stringResource(R.string.monster_abnormal_status_section)) {
                    // One row per weakness, in list order: the status's element icon at 20dp, the
                    // status name taking the leftover width through weight(1f), then the stars for
                    // its level.
                    for (weakness in weaknesses) {
                        item {
                            ListRow {
                                ElementIcon(weakness.status.weaponElement, size = 20.dp)
                                Text(weakness.localizedStatusName, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
                                StarRating(level = weakness.level)
                            }
                        }
                    }
                }
            }
            // Omitted when no part has hitzone data.
            if (hitzones.isNotEmpty()) {
                Section(title = stringResource(R.string.monster_hitzones_section)) {
                    for (part in hitzones) {
                        item {
                            // Takes its inner padding from LocalItemContentPadding, since this
                            // block is a plain Column rather than a ListRow.
                            Column(
                                Modifier.fillMaxWidth().padding(LocalItemContentPadding.current),
                                verticalArrangement = Arrangement.spacedBy(8.dp),
                            ) {
                                Text(part.localizedPartName, style = MaterialTheme.typography.titleSmall)
                                // Both thresholds come from the browser view model and are the
                                // same for every part, so every grid is judged against one shared
                                // pair of limits.
                                HitzoneGridView(
                                    sever = part.sever,
                                    blunt = part.blunt,
                                    shot = part.shot,
                                    fire = part.fire,
                                    water = part.water,
                                    ice = part.ice,
                                    thunder = part.thunder,
                                    dragon = part.dragon,
                                    stun = part.stun,
                                    physicalThreshold = browserViewModel.physicalThreshold,
                                    elementThreshold = browserViewModel.elementThreshold,
                                )
                            }
                        }
                    }
                }
            }
            // After the last shown block, the 16dp column gap plus this 16dp spacer leave 32dp
            // before the scroll end.
            Spacer(Modifier.size(16.dp))
        }
    }
}
