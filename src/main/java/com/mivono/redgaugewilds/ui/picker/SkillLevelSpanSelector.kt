/*
 * Adapts a per-skill span function to the grid's index-based span callback. It looks up the skill
 * at the given index and forwards the span scope unchanged.
 */
package com.mivono.redgaugewilds.ui.picker

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.mivono.redgaugewilds.model.Skill

private class SkillLevelSpanSelector(
    private val span: (LazyGridItemSpanScope, Skill) -> GridItemSpan,
    private val items: List<Skill>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int,
    ): GridItemSpan = span(scope, items[index])
}
