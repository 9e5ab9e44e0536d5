/*
 * Shows a scrollable glossary screen of EFA terms. EFAGlossaryView reads two names from a
 * Hilt-provided view model and the navigator from a composition local, then passes plain values
 * and a back callback to the stateless EFAGlossaryContent. That content places three sections
 * under a scaffold whose top bar's back action pops the navigation stack. TermRow and
 * DefinitionRow are the two row layouts: a titled entry with an optional icon, a description and a
 * symbol line, and a simpler name-and-definition pair.
 */
package com.mivono.redgaugewilds.ui.efa

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Section
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator
import com.mivono.redgaugewilds.ui.theme.numeric

@Composable
fun EFAGlossaryView(
    viewModel: EFAGlossaryViewModel = hiltViewModel(),
) {
    val navController = LocalNavigator.current
    EFAGlossaryContent(
        criticalBoostName = viewModel.criticalBoostName,
        handicraftName = viewModel.handicraftName,
        onBack = remember(navController) { { navController.popBackStack() } },
    )
}

@Composable
fun EFAGlossaryContent(
    criticalBoostName: String,
    handicraftName: String,
    onBack: () -> Unit,
) {
    // The first lambda builds the top bar and receives a haze modifier from the scaffold. The
    // trailing lambda gets the insets the bars take up as contentPadding.
    MaterialBarsScaffold(
        { hazeModifier ->
            PebbleTopBar(
                stringResource(R.string.efa_glossary),
                hazeModifier,
                onBack,
                stringResource(R.string.action_back),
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
            // The first two sections have no title and take ready-made row values. The third is
            // titled and mixes those values with rows built inline.
            Section {
                item(effectiveAttackRow)
                item(effectiveRawRow)
                item(effectiveElementRow)
            }
            Section {
                item(trueRawRow)
                item(trueElementRow)
                item(criticalFactorRow)
            }
            Section(stringResource(R.string.efa_terms)) {
                item(affinityRow)
                // These two definitions are format strings, so the name from the view model is
                // inserted into the text at display time rather than being fixed in resources.
                item {
                    DefinitionRow(
                        stringResource(R.string.efa_critical_multiplier),
                        stringResource(R.string.efa_glossary_critical_multiplier_definition, criticalBoostName),
                    )
                }
                item {
                    DefinitionRow(
                        stringResource(R.string.efa_sharpness),
                        stringResource(R.string.efa_glossary_sharpness_definition, handicraftName),
                    )
                }
                item(hitzoneRow)
                item(motionValueRow)
                item(elementMultiplierRow)
                item(woundBonusRow)
            }
            // A Spacer with 16dp bottom padding is 16dp tall. The column's spacedBy adds another
            // 16dp before it, giving about 32dp below the last section.
            Spacer(Modifier.padding(bottom = 16.dp))
        }
    }
}

/**
 * This lays out a title line, a description and a symbol line, with 8dp between them. The symbol
 * uses the numeric variant of bodyMedium.
 */
@Composable
internal fun TermRow(
    termName: String,
    description: String,
    symbol: String,
    icon: @Composable (() -> Unit)? = null,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // When icon is null nothing is drawn, and the title starts at the row's leading edge
            // with no 6dp gap before it.
            icon?.invoke()
            Text(
                text = termName,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium,
            )
        }
        Text(
            text = description,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
        )
        Text(
            text = symbol,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium.numeric,
        )
    }
}

/**
 * This is a lighter entry than TermRow, with no icon or symbol, tighter vertical padding (10dp)
 * and 4dp between the name and the definition.
 */
@Composable
internal fun DefinitionRow(termName: String, definition: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(
            text = termName,
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.bodyLarge,
        )
        Text(
            text = definition,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
