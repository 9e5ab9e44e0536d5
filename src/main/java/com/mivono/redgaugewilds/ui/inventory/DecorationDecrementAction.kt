/*
 * Invoked as a no-argument handler, it reports the captured count minus one for this decoration by
 * name.
 */
package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.Decoration
import kotlin.ranges.coerceAtLeast

internal class DecorationDecrementAction(
    private val onDecorationCountChange: (String, Int) -> Unit,
    private val decoration: Decoration,
    private val count: Int,
) : () -> Unit {
    override fun invoke(): Unit {
        // The result is floored at 0, so a count of 0 reports 0 rather than -1.
        onDecorationCountChange(decoration.name, (count - 1).coerceAtLeast(0))
    }
}
