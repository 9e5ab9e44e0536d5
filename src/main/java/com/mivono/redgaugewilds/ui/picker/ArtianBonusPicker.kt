package com.mivono.redgaugewilds.ui.picker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.SearchTopBar
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.model.SkillType
import com.mivono.redgaugewilds.ui.components.BonusNameView
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator

@Composable
fun ArtianBonusPicker(viewModel: ArtianBonusPickerViewModel = hiltViewModel()) {
    val navigator: NavHostController = LocalNavigator.current
    // The search text lives only in this composition through remember, starting empty each time
    // the picker is composed anew.
    var query by remember { mutableStateOf("") }

    // Hands the chosen bonus back to the previous screen, then closes the picker.
    fun finish(value: String?) {
        // A null choice is sent as an empty string, so the previous screen reads "" under the view
        // model's result key when "no bonus" is picked. If there is no previous entry, nothing is
        // stored but the picker still pops.
        navigator.previousBackStackEntry?.savedStateHandle?.set(viewModel.resultKey, value.orEmpty())
        navigator.popBackStack()
    }

    // The back and choose callbacks are remembered, so the same lambda instances are passed down
    // while only the query changes.
    ArtianBonusPickerContent(
        skillType = viewModel.skillType,
        bonuses = viewModel.bonuses,
        query = query,
        onQueryChange = { query = it },
        onBack = remember(navigator) { { navigator.popBackStack(); Unit } },
        onChoose = remember(navigator, viewModel) { { finish(it) } },
    )
}

@Composable
fun ArtianBonusPickerContent(
    skillType: SkillType,
    bonuses: List<ArtianBonusOption>,
    query: String,
    onQueryChange: (String) -> Unit,
    onBack: () -> Unit,
    onChoose: (String?) -> Unit,
) {
    // The title shows the set-bonus string only for SkillType.Set; every other skill type gets the
    // group-bonus string.
    MaterialBarsScaffold(
        topBar = { appBarBlur ->
            SearchTopBar(
                title = stringResource(if (skillType == SkillType.Set) R.string.inventory_set_bonus else R.string.inventory_group_bonus),
                query = query,
                onQueryChange = onQueryChange,
                modifier = appBarBlur,
                onBack = onBack,
                searchPlaceholder = stringResource(R.string.search_placeholder),
                backContentDescription = stringResource(R.string.action_back),
                searchContentDescription = stringResource(R.string.action_search),
                clearContentDescription = stringResource(R.string.action_clear_search),
                cancelLabel = stringResource(R.string.action_cancel),
                containerColor = Color.Transparent,
            )
        },
    ) { padding ->
        val filtered = remember(query, bonuses) {
            // A blank query keeps every option. Otherwise an option stays when its own name or its
            // skill's name contains the query, ignoring case. For example, "guard" matches a bonus
            // whose skill name is "Guard Up".
            bonuses.filter { query.isBlank() || it.localizedName.contains(query, true) || it.skillLocalizedName.contains(query, true) }
        }
        // Only the start, top and end parts of the scaffold padding are applied, with start and
        // end resolved for the current layout direction. Bottom padding stays zero.
        LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(start = padding.calculateStartPadding(LocalLayoutDirection.current), top = padding.calculateTopPadding(), end = padding.calculateEndPadding(LocalLayoutDirection.current))) {
            // The "no bonus" row sits outside the filtered list, so it shows whatever the query
            // is. It sends null, which finish turns into an empty string.
            item {
                ListItem(headlineContent = { Text(stringResource(R.string.no_set_bonus)) }, modifier = Modifier.clickable { onChoose(null) })
                HorizontalDivider()
            }
            // Items are keyed by the option's name, so names must be unique within bonuses, since
            // the lazy list rejects duplicate keys.
            items(filtered, key = { it.name }) { option ->
                BonusOptionItem(option, onChoose, skillType)
            }
        }
    }
}

/**
 * One bonus row: the bonus name marked with its type, the skill it grants below it. A tap
 * chooses the bonus by its name.
 */
@Composable
private fun BonusOptionItem(option: ArtianBonusOption, onChoose: (String?) -> Unit, skillType: SkillType) {
    ListItem(
        headlineContent = { BonusNameView(option.localizedName, skillType, prominent = true) },
        supportingContent = { Text(option.skillLocalizedName) },
        modifier = Modifier.clickable { onChoose(option.name) },
    )
    // Each option row is followed by its own divider, matching the divider under the "no bonus"
    // row.
    HorizontalDivider()
}
