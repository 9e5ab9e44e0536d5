/*
 * Renders the skill at the given grid index as a clickable CatalogCard, handing uiState, the skill
 * and both callbacks to the card content.
 */
package com.mivono.redgaugewilds.ui.skills

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.mivono.redgaugewilds.model.Skill
import com.mivono.redgaugewilds.ui.components.CatalogCard

private class SkillGridItem(
    private val items: List<Skill>,
    private val onSkillClick: (Skill) -> Unit,
    private val uiState: SkillListUiState,
    private val onFavoriteToggle: (Skill) -> Unit
) : @Composable LazyGridItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        val skill = items[index]
        // Keyed on callback and skill, so recompositions reuse one click object until either
        // changes.
        val clickAction = remember(onSkillClick, skill) { SkillGridClickAction(onSkillClick, skill) }

        CatalogCard(
            onClick = clickAction,
            content = SkillGridCardContent(uiState, skill, onSkillClick, onFavoriteToggle)
        )

    }
}
