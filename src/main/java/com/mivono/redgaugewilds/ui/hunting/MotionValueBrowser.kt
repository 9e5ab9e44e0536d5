/*
 * Shows a motion-value table for one weapon type, with the list of moves and the current type both
 * read from a Hilt-provided view model. The top bar's back action pops the navigator's back stack.
 * The bottom bar holds a chip picker that passes the chosen type to the model's select method. The
 * scaffold's content padding is forwarded to a lazy list made of a header, then a row and a
 * divider for each move.
 */
package com.mivono.redgaugewilds.ui.hunting

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSpecified
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.mivono.pebble.ChipBar
import com.mivono.pebble.ChipPicker
import com.mivono.pebble.LocalContentMaxWidth
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.ui.components.MotionValueHeader
import com.mivono.redgaugewilds.ui.components.MotionValueRow
import com.mivono.redgaugewilds.ui.components.WeaponTypeIcon
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator

@Composable
fun MotionValueBrowser(model: MotionValueBrowserViewModel = hiltViewModel()) {
    val controller = LocalNavigator.current
    // Read once here so the chip label, the leading icon and the selected-state check all use the
    // same type in one composition.
    val weaponType = model.weaponType
    val moves = model.moves

    MaterialBarsScaffold(
        topBar = { m ->
            PebbleTopBar(
                title = stringResource(R.string.motion_values_title),
                modifier = m,
                onBack = { controller.popBackStack() },
                backContentDescription = stringResource(R.string.action_back),
            )
        },
        bottomBar = { m ->
            Box(modifier = m.fillMaxWidth(), contentAlignment = Alignment.Center) {
                val maxWidth = LocalContentMaxWidth.current
                // Only cap the bar width when a maximum content width is provided
                ChipBar(
                    modifier = if (maxWidth.isSpecified) {
                        // widthIn comes before fillMaxWidth, so the bar fills the width only up to
                        // the cap and the surrounding Box centres it; for example, a 600dp cap on
                        // a 900dp screen gives a centred 600dp bar.
                        Modifier.widthIn(max = maxWidth).fillMaxWidth()
                    } else {
                        Modifier.fillMaxWidth()
                    }
                ) {
                    // The model supplies both the options and their display names; an option
                    // counts as selected only when it equals the weapon type read above.
                    ChipPicker(
                        label = model.displayName(weaponType),
                        options = model.weaponTypes,
                        optionLabel = model::displayName,
                        onSelected = model::select,
                        leadingIcon = { WeaponTypeIcon(type = weaponType, size = 18.dp) },
                        optionIcon = { WeaponTypeIcon(type = it, size = 18.dp) },
                        isSelected = { it == weaponType },
                    )
                }
            }
        },
    ) { contentPadding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                start = contentPadding.calculateStartPadding(LocalLayoutDirection.current),
                top = contentPadding.calculateTopPadding(),
                end = contentPadding.calculateEndPadding(LocalLayoutDirection.current),
                bottom = contentPadding.calculateBottomPadding() + 16.dp,
            ),
        ) {
            // The header has no key; every other item is keyed from a move name.
            item { MotionValueHeader() }
            for (move in moves) {
                // Move names act as lazy-list keys, so they must be unique within moves, because
                // Compose rejects duplicate keys.
                item(key = move.name) {
                    MotionValueRow(move)
                }
                // The "-divider" suffix keeps each divider's key apart from its own row's key.
                item(key = "${move.name}-divider") {
                    HorizontalDivider()
                }
            }
        }
    }
}
