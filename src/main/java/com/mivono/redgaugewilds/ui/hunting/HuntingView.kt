/*
 * Builds the Hunting tab: a scaffold with a titled top bar over a lazy list of rows separated by
 * dividers. Four rows navigate to in-app routes through the navigator taken from composition. The
 * last row opens a guides web page through the platform URI handler. HuntingRow draws each entry
 * and picks its trailing icon.
 */
package com.mivono.redgaugewilds.ui.hunting

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.MenuBook
import androidx.compose.material.icons.automirrored.outlined.OpenInNew
import androidx.compose.material.icons.outlined.BarChart
import androidx.compose.material.icons.outlined.Diamond
import androidx.compose.material.icons.outlined.Inventory2
import androidx.compose.material.icons.outlined.Pets
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.mivono.pebble.DisclosureIndicator
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.data.game.LocalizationStore
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator
import com.mivono.redgaugewilds.ui.navigation.Route

import java.util.Locale

/**
 * The opt-in is required because TopAppBar is an experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HuntingView() {
    val navigator = LocalNavigator.current
    val uriHandler = LocalUriHandler.current
    // The default locale is read again on each recomposition, so the guides address follows a
    // change to the system language.
    val locale = Locale.getDefault()
    // The language path segment is whatever LocalizationStore.pickLanguage returns for that
    // locale.
    val guidesUrl = "https://guides.example/${LocalizationStore.pickLanguage(locale)}/guides/"
    // The list uses the scaffold's start, top and end insets, but its bottom padding is a fixed 16
    // dp rather than the scaffold's bottom inset.
    MaterialBarsScaffold(topBar = { TopAppBar(title = { Text(stringResource(R.string.tab_hunting)) }) }) { padding ->
        LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(start = padding.calculateStartPadding(LocalLayoutDirection.current), top = padding.calculateTopPadding(), end = padding.calculateEndPadding(LocalLayoutDirection.current), bottom = 16.dp)) {
            // Each row and each divider is its own lazy item, so dividers sit only between rows
            // and none follows the last row.
            item { HuntingRow(Icons.Outlined.Pets, stringResource(R.string.monster_browser_title)) { navigator.navigate(Route.MonsterBrowser) } }
            item { Divider() }
            item { HuntingRow(Icons.Outlined.Inventory2, stringResource(R.string.craft_materials)) { navigator.navigate(Route.Materials) } }
            item { Divider() }
            item { HuntingRow(Icons.Outlined.Diamond, stringResource(R.string.skills_title)) { navigator.navigate(Route.Skills) } }
            item { Divider() }
            item { HuntingRow(Icons.Outlined.BarChart, stringResource(R.string.motion_values_title)) { navigator.navigate(Route.MotionValues) } }
            item { Divider() }
            // This is the only row given a trailing icon, and it opens an external page instead of
            // navigating.
            item { HuntingRow(Icons.AutoMirrored.Outlined.MenuBook, stringResource(R.string.hunting_guides), trailingIcon = Icons.AutoMirrored.Outlined.OpenInNew) { uriHandler.openUri(guidesUrl) } }
        }
    }
}

/**
 * The whole row is clickable across the full width. Both icons have a null content description, so
 * accessibility services announce only the label.
 */
@Composable
private fun HuntingRow(
    icon: ImageVector,
    label: String,
    trailingIcon: ImageVector? = null,
    onClick: () -> Unit,
) {
    ListItem(
        headlineContent = { Text(label) },
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        leadingContent = { Icon(icon, contentDescription = null) },
        trailingContent = {
            // Rows without a trailing icon show a disclosure chevron
            if (trailingIcon != null) Icon(trailingIcon, contentDescription = null)
            else DisclosureIndicator()
        },
    )
}
