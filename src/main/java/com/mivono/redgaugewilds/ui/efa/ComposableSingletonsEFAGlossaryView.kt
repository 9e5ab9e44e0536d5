/*
 * Holds the glossary entries for the effective-attack screen as top-level composable lambdas, so
 * each entry is one lambda instance created once when the file is initialized, not on every
 * recomposition. Eleven row lambdas read their text from string resources when composed, so they
 * must be invoked inside a composition and follow the current configuration. Formula terms go
 * through TermRow with a name, description and formula symbol, and three of them also get a 22 dp
 * icon lambda. Plain terms go through DefinitionRow with only a name and a definition.
 */
package com.mivono.redgaugewilds.ui.efa

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.ui.components.EFAIcon
import com.mivono.redgaugewilds.ui.components.EFEIcon
import com.mivono.redgaugewilds.ui.components.EFRIcon

// Cached lambdas for Compose optimization
internal val effectiveAttackIcon: @Composable () -> Unit = {
    EFAIcon(size = 22.dp)
}
/**
 * Passes the shared icon lambda rather than a new inline one, so the icon argument keeps the same
 * identity across recompositions.
 */
internal val effectiveAttackRow: @Composable () -> Unit = {
    TermRow(
        termName = stringResource(R.string.efa_effective_attack),
        description = stringResource(R.string.efa_glossary_effective_attack_description),
        symbol = stringResource(R.string.efa_glossary_effective_attack_formula),
        icon = effectiveAttackIcon
    )
}
/**
 * Uses the same 22 dp size as the other two term icons; change all three together to keep the
 * icons uniform.
 */
internal val effectiveRawIcon: @Composable () -> Unit = {
    EFRIcon(size = 22.dp)
}
internal val effectiveRawRow: @Composable () -> Unit = {
    TermRow(
        termName = stringResource(R.string.efa_effective_raw),
        description = stringResource(R.string.efa_glossary_effective_raw_description),
        symbol = stringResource(R.string.efa_glossary_effective_raw_formula),
        icon = effectiveRawIcon
    )
}
internal val effectiveElementIcon: @Composable () -> Unit = {
    EFEIcon(size = 22.dp)
}
internal val effectiveElementRow: @Composable () -> Unit = {
    TermRow(
        termName = stringResource(R.string.efa_effective_element),
        description = stringResource(R.string.efa_glossary_effective_element_description),
        symbol = stringResource(R.string.efa_glossary_effective_element_formula),
        icon = effectiveElementIcon
    )
}
/**
 * No icon is passed here, so TermRow's icon parameter must have a default value; the true raw,
 * true element and critical factor rows all rely on it.
 */
internal val trueRawRow: @Composable () -> Unit = {
    TermRow(
        termName = stringResource(R.string.efa_true_raw),
        description = stringResource(R.string.efa_glossary_true_raw_description),
        symbol = stringResource(R.string.efa_glossary_true_raw_formula)
    )
}
internal val trueElementRow: @Composable () -> Unit = {
    TermRow(
        termName = stringResource(R.string.efa_true_element),
        description = stringResource(R.string.efa_glossary_true_element_description),
        symbol = stringResource(R.string.efa_glossary_true_element_formula)
    )
}
internal val criticalFactorRow: @Composable () -> Unit = {
    TermRow(
        termName = stringResource(R.string.efa_critical_factor),
        description = stringResource(R.string.efa_glossary_critical_factor_description),
        symbol = stringResource(R.string.efa_glossary_critical_factor_formula)
    )
}
/**
 * Defined terms carry no formula symbol or icon, only a name and a definition string.
 */
internal val affinityRow: @Composable () -> Unit = {
    DefinitionRow(
        termName = stringResource(R.string.efa_affinity),
        definition = stringResource(R.string.efa_glossary_affinity_definition)
    )
}
internal val hitzoneRow: @Composable () -> Unit = {
    DefinitionRow(
        termName = stringResource(R.string.efa_hitzone),
        definition = stringResource(R.string.efa_glossary_hitzone_definition)
    )
}
internal val motionValueRow: @Composable () -> Unit = {
    DefinitionRow(
        termName = stringResource(R.string.efa_raw_motion_value),
        definition = stringResource(R.string.efa_glossary_motion_value_definition)
    )
}
internal val elementMultiplierRow: @Composable () -> Unit = {
    DefinitionRow(
        termName = stringResource(R.string.efa_element_multiplier),
        definition = stringResource(R.string.efa_glossary_element_multiplier_definition)
    )
}
internal val woundBonusRow: @Composable () -> Unit = {
    DefinitionRow(
        termName = stringResource(R.string.efa_wound_bonus),
        definition = stringResource(R.string.efa_glossary_wound_bonus_definition)
    )
}
