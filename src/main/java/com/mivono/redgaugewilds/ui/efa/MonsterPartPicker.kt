/*
 * Relays a hitzone target one level up the navigation stack. The screen decodes a seed target from
 * the previous entry's saved state, shows a searchable monster list plus a custom entry, and
 * checks the row that matches the seed. Opening a child route first stores the seed in this
 * entry's saved state for the child. When the child writes a result back here, the effect passes
 * that result to the previous entry and pops this screen.
 */
package com.mivono.redgaugewilds.ui.efa

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.SearchTopBar
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.data.share.shareJson
import com.mivono.redgaugewilds.model.HitzoneTarget
import com.mivono.redgaugewilds.model.Monster
import com.mivono.redgaugewilds.ui.components.AdaptiveCatalog
import com.mivono.redgaugewilds.ui.components.CatalogMetrics
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator
import com.mivono.redgaugewilds.ui.navigation.Route
import com.mivono.redgaugewilds.ui.picker.rememberPickerStringResult
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

@Composable
fun MonsterPartPicker(
    backStackEntry: NavBackStackEntry,
    viewModel: MonsterPartPickerViewModel = hiltViewModel(),
) {
    val navigator = LocalNavigator.current
    // Reading saved state on this entry under the same key a child writes to; selected is the
    // LaunchedEffect key, so the effect runs again whenever it changes.
    val selected = rememberPickerStringResult(backStackEntry, "picker_hitzone_target")
    LaunchedEffect(selected) {
        // Null means no child has returned a result yet, so the effect does nothing.
        val target = selected ?: return@LaunchedEffect
        // Both keys are cleared before the result is passed on, so this entry keeps no leftover
        // result or seed.
        backStackEntry.savedStateHandle.remove<String>("picker_hitzone_target")
        backStackEntry.savedStateHandle.remove<String>("picker_hitzone_target_seed")
        navigator.previousBackStackEntry?.savedStateHandle?.set("picker_hitzone_target", target)
        navigator.popBackStack()
    }
    // nav-key payload 序列化后就是 String（故 decodeFromString）。
    val currentTarget = remember {
        val seed = navigator.previousBackStackEntry?.savedStateHandle?.get<String>("picker_hitzone_target_seed")
        seed?.let { runCatching { shareJson.decodeFromString<HitzoneTargetPayload>(it) }.getOrNull() }
    }
    var query by remember { mutableStateOf("") }
    // Recomputed only when the list or the query changes. A blank query keeps every monster;
    // otherwise the localized name must contain the query, ignoring case.
    val monsters = remember(viewModel.monsters, query) {
        viewModel.monsters
            .filter { query.isBlank() || it.localizedName.contains(query, ignoreCase = true) }
    }

    fun open(route: Route) {
        // With no decoded seed, a default HitzoneTarget is converted and sent instead, so the
        // child always receives a seed string.
        val payloadSeed = shareJson.encodeToString(currentTarget ?: HitzoneTargetPayload.from(HitzoneTarget()))
        // The seed goes on this entry, not the previous one; the child reads it there as its
        // previous entry.
        backStackEntry.savedStateHandle["picker_hitzone_target_seed"] = payloadSeed
        navigator.navigate(route)
    }

    MonsterPartPickerContent(
        monsters = monsters,
        seed = currentTarget,
        query = query,
        onQueryChange = { query = it },
        onBack = { navigator.popBackStack() },
        onCustomClick = { open(Route.CustomHitzone) },
        onMonsterClick = { monster -> open(Route.PartPicker(monster.name)) },
    )
}

@Composable
fun MonsterPartPickerContent(
    monsters: List<Monster>,
    seed: HitzoneTargetPayload?,
    query: String,
    onQueryChange: (String) -> Unit,
    onBack: () -> Unit,
    onCustomClick: () -> Unit,
    onMonsterClick: (Monster) -> Unit,
) {
    // A stateless layer: all state and navigation come in as parameters.
    MaterialBarsScaffold(
        topBar = { modifier ->
            SearchTopBar(
                title = stringResource(R.string.efa_monster),
                query = query,
                onQueryChange = onQueryChange,
                modifier = modifier,
                onBack = onBack,
                searchPlaceholder = stringResource(R.string.search_placeholder),
                backContentDescription = stringResource(R.string.action_back),
                searchContentDescription = stringResource(R.string.action_search),
                clearContentDescription = stringResource(R.string.action_clear_search),
                cancelLabel = stringResource(R.string.action_cancel),
                containerColor = Color.Transparent,
                hazeEnabled = true,
            )
        },
    ) { contentPadding ->
        AdaptiveCatalog(
            items = monsters,
            columns = CatalogMetrics.skillColumn,
            cardsAt = CatalogMetrics.skillCardsAt,
            modifier = Modifier.fillMaxSize(),
            contentPadding = contentPadding,
            key = Monster::name,
            onItemClick = { monster -> { onMonsterClick(monster) } },
            header = { inCard ->
                MonsterRow(
                    title = stringResource(R.string.common_custom),
                    selected = seed?.monsterName == null && seed.hasHitzoneValues(),
                    onClick = onCustomClick,
                )
                if (!inCard) HorizontalDivider()
            },
            row = { monster, inCard ->
                MonsterRow(
                    title = monster.localizedName,
                    selected = seed?.monsterName == monster.name,
                    onClick = { onMonsterClick(monster) },
                    inCard = inCard,
                )
            },
        )
    }
}

/**
 * In list mode a row is clickable, 44dp tall and padded 16dp on each side. In card mode it has
 * none of these, and the catalog's card is left to handle taps and spacing.
 */
@Composable
private fun MonsterRow(
    title: String,
    selected: Boolean,
    onClick: () -> Unit,
    inCard: Boolean = false,
) {
    Row(
        Modifier
            .fillMaxWidth()
            .then(if (inCard) Modifier else Modifier.clickable(onClick = onClick).height(44.dp))
            .padding(horizontal = if (inCard) 0.dp else 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title the remaining width, so the check icon stays at the end and
        // long names are cut to one line with an ellipsis.
        Text(title, Modifier.weight(1f), overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.typography.bodyLarge)
        if (selected) Icon(Icons.Outlined.Check, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
    }
}

/**
 * Works on a nullable receiver: null gives false through the final == true. One field above zero
 * is enough, and zero or negative values count as empty.
 */
private fun HitzoneTargetPayload?.hasHitzoneValues(): Boolean = this?.let {
    it.sever > 0 || it.blunt > 0 || it.shot > 0 || it.fire > 0 ||
        it.water > 0 || it.ice > 0 || it.thunder > 0 || it.dragon > 0 || it.stun > 0
} == true
