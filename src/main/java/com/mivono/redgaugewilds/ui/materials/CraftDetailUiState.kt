/*
 * Screen state for one item's craft page: a title and its recipes.
 */
package com.mivono.redgaugewilds.ui.materials

data class CraftDetailUiState(
    val title: String = "",
    val recipes: List<CraftRecipe> = emptyList(),
)
