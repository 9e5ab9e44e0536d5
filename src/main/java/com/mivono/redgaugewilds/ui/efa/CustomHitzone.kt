/*
 * Lets the user edit nine numeric hitzone values for a target passed in from the previous screen,
 * and sends the edited values back through that screen's saved state. CustomHitzone decodes the
 * incoming JSON seed once and keeps each field's text in a state map keyed by HitzoneInput. On
 * every recomposition it rebuilds a payload from that map and writes the payload's JSON back under
 * a different key. CustomHitzoneContent only renders the map and reports edits, so the caller owns
 * the state, and HitzoneInputRow moves keyboard focus from field to field.
 */
package com.mivono.redgaugewilds.ui.efa

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.mivono.pebble.LabeledContent
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.PlainTextField
import com.mivono.pebble.PlainTextFieldAppearance
import com.mivono.pebble.Section
import com.mivono.pebble.SectionItemRole
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.data.share.shareJson
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator

@Composable
fun CustomHitzone() {
    val navigator = LocalNavigator.current
    // Remembered with no keys, so the seed is read only once for this composition; a missing entry
    // or a failed decode gives null, and every field then starts blank.
    val target = remember {
        navigator.previousBackStackEntry
            ?.savedStateHandle
            ?.get<String>("picker_hitzone_target_seed")
            ?.let { runCatching { shareJson.decodeFromString(HitzoneTargetPayload.serializer(), it) }.getOrNull() }
    }
    // Zeros become blank strings so the "0" placeholder shows; for example fire 0 becomes "" while
    // ice 25 becomes "25".
    val values = remember(target) {
        mutableStateMapOf(
            HitzoneInput.Sever to (target?.sever ?: 0).toStringOrBlank(),
            HitzoneInput.Blunt to (target?.blunt ?: 0).toStringOrBlank(),
            HitzoneInput.Shot to (target?.shot ?: 0).toStringOrBlank(),
            HitzoneInput.Fire to (target?.fire ?: 0).toStringOrBlank(),
            HitzoneInput.Water to (target?.water ?: 0).toStringOrBlank(),
            HitzoneInput.Ice to (target?.ice ?: 0).toStringOrBlank(),
            HitzoneInput.Thunder to (target?.thunder ?: 0).toStringOrBlank(),
            HitzoneInput.Dragon to (target?.dragon ?: 0).toStringOrBlank(),
            HitzoneInput.Stun to (target?.stun ?: 0).toStringOrBlank(),
        )
    }
    // Rebuilt on each recomposition from the current text, where blank or unparsable text counts
    // as 0; the first two arguments are always null and isWoundedPart is copied from the seed,
    // defaulting to false.
    val updatedTarget = HitzoneTargetPayload(
        null,
        null,
        sever = values.intValue(HitzoneInput.Sever),
        blunt = values.intValue(HitzoneInput.Blunt),
        shot = values.intValue(HitzoneInput.Shot),
        fire = values.intValue(HitzoneInput.Fire),
        water = values.intValue(HitzoneInput.Water),
        ice = values.intValue(HitzoneInput.Ice),
        thunder = values.intValue(HitzoneInput.Thunder),
        dragon = values.intValue(HitzoneInput.Dragon),
        stun = values.intValue(HitzoneInput.Stun),
        isWoundedPart = target?.isWoundedPart ?: false,
    )
    // Publish the edited hitzone back to the previous screen.
    LaunchedEffect(updatedTarget) {
        // The effect restarts whenever updatedTarget compares unequal to the previous key, so the
        // stored JSON follows each edit instead of being written only on back.
        val encoded = shareJson.encodeToString(HitzoneTargetPayload.serializer(), updatedTarget)
        // The write key differs from the seed key, so the seed is never overwritten; without a
        // previous entry the safe calls skip the write.
        navigator.previousBackStackEntry?.savedStateHandle?.set(
            "picker_hitzone_target",
            encoded,
        )
    }
    // Each edit goes straight into the state map, which triggers recomposition and a fresh
    // payload.
    CustomHitzoneContent(
        values = values,
        onValueChange = { input, value -> values[input] = value },
        onBack = { navigator.popBackStack() },
    )
}

/**
 * Receives the values as a read-only Map, so all changes must go through onValueChange.
 */
@Composable
fun CustomHitzoneContent(
    values: Map<HitzoneInput, String>,
    onValueChange: (HitzoneInput, String) -> Unit,
    onBack: () -> Unit,
) {
    // Only start, top and end scaffold padding are applied to the scrolling column, and the
    // trailing Spacer adds the bottom gap.
    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            PebbleTopBar(
                title = stringResource(R.string.common_custom),
                modifier = hazeModifier,
                onBack = onBack,
                backContentDescription = stringResource(R.string.action_back),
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
            Section(
                title = stringResource(R.string.efa_hitzone_values),
                role = SectionItemRole.Form,
            ) {
                // Rows follow the enum's entry order, and the index marks the final row so its
                // keyboard action ends editing.
                HitzoneInput.entries.forEachIndexed { index, input ->
                    item {
                        // Non-digits are dropped before truncation to three characters, so pasting
                        // "1a2b34" stores "123" and values stay within 0 to 999.
                        HitzoneInputRow(
                            label = stringResource(input.labelRes),
                            value = values[input].orEmpty(),
                            onValueChange = { value ->
                                onValueChange(input, value.filter(Char::isDigit).take(3))
                            },
                            isLast = index == HitzoneInput.entries.lastIndex,
                        )
                    }
                }
            }
            Spacer(Modifier.padding(bottom = 16.dp))
        }
    }
}

/**
 * The last row shows Done, which clears focus; every other row shows Next, which moves focus down
 * to the following field.
 */
@Composable
private fun HitzoneInputRow(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    isLast: Boolean,
) {
    val focusManager = LocalFocusManager.current
    LabeledContent(label = label) {
        PlainTextField(
            value = value,
            onValueChange = onValueChange,
            placeholder = "0",
            contentPadding = PaddingValues(0.dp),
            appearance = PlainTextFieldAppearance.InlineValue(3),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = if (isLast) ImeAction.Done else ImeAction.Next,
            ),
            keyboardActions = KeyboardActions(
                onDone = { focusManager.clearFocus() },
                onNext = { focusManager.moveFocus(FocusDirection.Down) },
            ),
            modifier = Modifier.semantics {
                // The label doubles as the field's accessibility description, because the
                // placeholder alone would only announce "0".
                contentDescription = label
            },
        )
    }
}

/**
 * Inverse of intValue for display, where zero becomes "" so the placeholder shows instead of a
 * literal 0.
 */
private fun Int.toStringOrBlank(): String = if (this == 0) "" else toString()

/**
 * A missing key, blank text or text that does not parse all yield 0, so a cleared field reads back
 * as zero.
 */
private fun Map<HitzoneInput, String>.intValue(key: HitzoneInput): Int = this[key]?.toIntOrNull() ?: 0
