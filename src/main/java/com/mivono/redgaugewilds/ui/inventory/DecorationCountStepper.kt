/*
 * Shows a Stepper for one decoration's count, with accessibility descriptions built from the
 * decoration's localized name. Its buttons are wired to increment and decrement actions that
 * report the new count for the decoration by name.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.mivono.pebble.Stepper
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.model.Decoration

@Composable
internal fun DecorationCountStepper(
    count: Int,
    decoration: Decoration,
    onDecorationCountChange: (String, Int) -> Unit,
) {
    // The stepper stops increasing once the count reaches 7.
    val canIncrement = count < 7
    val decreaseContentDescription = stringResource(R.string.action_decrease_value, decoration.localizedName)
    val increaseContentDescription = stringResource(R.string.action_increase_value, decoration.localizedName)
    Stepper(
        value = count,
        onIncrement = remember(onDecorationCountChange, decoration, count) {
            DecorationIncrementAction(onDecorationCountChange, decoration, count)
        },
        onDecrement = remember(onDecorationCountChange, decoration, count) {
            DecorationDecrementAction(onDecorationCountChange, decoration, count)
        },
        canIncrement = canIncrement,
        decreaseContentDescription = decreaseContentDescription,
        increaseContentDescription = increaseContentDescription,
    )
}
