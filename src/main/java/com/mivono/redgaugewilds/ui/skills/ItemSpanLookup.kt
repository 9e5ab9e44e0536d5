/*
 * Adapts a per-skill grid span function into the index-based form a lazy grid takes, looking each
 * skill up in the captured list.
 */
package com.mivono.redgaugewilds.ui.skills

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.mivono.redgaugewilds.model.Skill

private class ItemSpanLookup(
    private val span: (LazyGridItemSpanScope, Skill) -> GridItemSpan,
    private val items: List<Skill>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * The scope passes through untouched; an index outside items makes the list lookup throw.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span(scope, items[index])
}
