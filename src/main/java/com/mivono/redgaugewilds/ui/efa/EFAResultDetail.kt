/*
 * Renders an EFAResult as a stack of sections, each listing its inputs and then a bold total row.
 * Every row goes through the SectionScope helpers row, total, component and contribution. Those
 * helpers share number and label, so every value has at most three decimals, multipliers lead with
 * "×", and sources with partial uptime carry their percentage. Each total is read from a field of
 * the result rather than summed from the rows above it.
 */
package com.mivono.redgaugewilds.ui.efa

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.mivono.pebble.LabeledContent
import com.mivono.pebble.Section
import com.mivono.pebble.SectionScope
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.engine.EFAResult
import com.mivono.redgaugewilds.model.EFAContribution
import com.mivono.redgaugewilds.model.EFAFormulaComponent
import com.mivono.redgaugewilds.model.Loadout
import java.text.NumberFormat

/**
 * Where a loadout's effective attack comes from: the factors of effective raw and element, then
 * every source of true raw, affinity, the critical multipliers and true element. The weapon of
 * [loadout] names the base values. Element terms appear only for an element weapon.
 */
@Composable
fun EFAResultDetail(result: EFAResult, loadout: Loadout, modifier: Modifier = Modifier) {
    val breakdown = result.breakdown
    // A loadout without a weapon labels the base rows with the generic efa_base string.
    val base = loadout.weapon?.localizedName ?: stringResource(R.string.efa_base)
    // Both the effective and true element sections depend on this flag. The critical element
    // section additionally needs at least one critElementFlat entry.
    val hasElement = breakdown.efeComponents.isNotEmpty()
    // Section content is not composable, so every label is resolved here.
    val effectiveRaw = stringResource(R.string.efa_effective_raw)
    val motionValue = stringResource(R.string.efa_motion_value)
    val effectiveElement = stringResource(R.string.efa_effective_element)
    val elementMultiplier = stringResource(R.string.efa_element_multiplier)
    val trueRaw = stringResource(R.string.efa_true_raw)
    val affinity = stringResource(R.string.efa_affinity)
    val criticalMultiplier = stringResource(R.string.efa_critical_multiplier)
    val trueElement = stringResource(R.string.efa_true_element)
    val criticalElementMultiplier = stringResource(R.string.efa_critical_element_multiplier)
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Section(title = effectiveRaw) {
            breakdown.efrComponents.forEach { component(it) }
            // The motion value is held as a fraction and shown multiplied by 100, so 0.48 is
            // displayed as "48".
            row(motionValue, number(result.motionValue * 100))
            // The total is efr scaled by the motion value: an efr of 300 with a motion value of
            // 0.48 shows "144".
            total(effectiveRaw, number(result.efr * result.motionValue))
        }
        if (hasElement) {
            Section(title = effectiveElement) {
                breakdown.efeComponents.forEach { component(it) }
                // The element multiplier scales efe the same way the motion value scales efr in
                // the raw section.
                row(elementMultiplier, "×" + number(result.moveElementMultiplier))
                // For example, an efe of 40 with a multiplier of 1.5 gives a total of "60".
                total(effectiveElement, number(result.efe * result.moveElementMultiplier))
            }
        }
        Section(title = trueRaw) {
            // rawBase is converted to Double only so it can pass through number, and a whole value
            // prints without decimals.
            row(base, number(breakdown.rawBase.toDouble()))
            (breakdown.rawMultipliers + breakdown.rawFlat + breakdown.rawPostTruncMultipliers).forEach { contribution(it) }
            total(trueRaw, number(result.trueRaw))
        }
        Section(title = affinity) {
            // Affinity sources are flat percentage points, so percent adds "%" after each signed
            // value, e.g. "+15%".
            breakdown.affinityFlat.forEach { contribution(it, percent = true) }
            // The total shows unclampedAffinity, followed by "%".
            total(affinity, number(result.unclampedAffinity) + "%")
        }
        Section(title = criticalMultiplier) {
            breakdown.critFlat.forEach { contribution(it) }
            total(criticalMultiplier, "×" + number(result.criticalMultiplier))
        }
        if (hasElement) {
            Section(title = trueElement) {
                row(base, number(breakdown.elementBase))
                (breakdown.elementMultipliers + breakdown.elementFlat).forEach { contribution(it) }
                total(trueElement, number(result.trueElement))
            }
            // Without any critical element source this section is skipped, even for an element
            // weapon.
            if (breakdown.critElementFlat.isNotEmpty()) {
                Section(title = criticalElementMultiplier) {
                    breakdown.critElementFlat.forEach { contribution(it) }
                    total(criticalElementMultiplier, "×" + number(result.critElementRate))
                }
            }
        }
    }
}

/** Up to three decimals in the default locale: 1.084 stays "1.084", 219.0 becomes "219". */
private fun number(value: Double): String =
    NumberFormat.getNumberInstance().apply { maximumFractionDigits = 3 }.format(value)

/** The label, with the uptime after it when the source is not always on, e.g. "Fury Trigger (50%)". */
private fun label(label: String, uptime: Double): String =
    if (uptime < 1.0) "$label (${number(uptime * 100)}%)" else label

/**
 * A plain label and value pair, used for the inputs of each section.
 */
private fun SectionScope.row(label: String, value: String) {
    item { LabeledContent(label = label, value = value) }
}

/**
 * The value is bold in onSurface, which sets the total apart from the rows above it.
 */
private fun SectionScope.total(label: String, value: String) {
    item {
        LabeledContent(label = label) {
            Text(value, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface)
        }
    }
}

private fun SectionScope.component(component: EFAFormulaComponent) {
    // Each display kind fixes its own notation: Value is a bare number, Percent adds "%" and
    // Multiplier leads with "×".
    val value = when (val display = component.display) {
        is EFAFormulaComponent.Display.Value -> number(display.value)
        is EFAFormulaComponent.Display.Percent -> number(display.value) + "%"
        is EFAFormulaComponent.Display.Multiplier -> "×" + number(display.value)
    }
    // When the component's uptime is below 1, its percentage is appended to the label, so an
    // uptime of 0.5 labels it "Name (50%)".
    row(label(component.label, component.uptime), value)
}

/** A base value as is, a flat addition signed, a multiplier after "×"; [percent] adds "%". */
private fun SectionScope.contribution(contribution: EFAContribution, percent: Boolean = false) {
    // The suffix applies only to Base and Flat values. A multiplier never gets "%".
    val suffix = if (percent) "%" else ""
    // A Flat value of 0 or more gets an explicit "+". A negative value already carries its "-"
    // from number, so -5 with percent shows "-5%".
    val value = when (val kind = contribution.kind) {
        is EFAContribution.Kind.Base -> number(kind.value) + suffix
        is EFAContribution.Kind.Flat -> (if (kind.value >= 0) "+" else "") + number(kind.value) + suffix
        is EFAContribution.Kind.Multiplier -> "×" + number(kind.value)
    }
    // Uses the same uptime suffix as component, so formula terms and contributions label partial
    // sources alike.
    row(label(contribution.label, contribution.uptime), value)
}
