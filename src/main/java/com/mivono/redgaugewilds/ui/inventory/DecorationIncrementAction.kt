/*
 * Invoked as a no-argument handler, it reports the captured count plus one for this decoration by
 * name; with a count of 7, the 8 is coerced back to 7.
 */
package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.Decoration
import kotlin.ranges.coerceAtMost

internal class DecorationIncrementAction(
    private val onDecorationCountChange: (String, Int) -> Unit,
    private val decoration: Decoration,
    private val count: Int,
) : () -> Unit {
    override fun invoke(): Unit {
        // A decoration count never goes above 7.
        onDecorationCountChange(decoration.name, (count + 1).coerceAtMost(7))
    }
}
