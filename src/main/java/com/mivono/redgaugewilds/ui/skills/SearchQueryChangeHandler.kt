/*
 * Passes each search query it receives straight to SkillListViewModel as a String callback.
 */
package com.mivono.redgaugewilds.ui.skills

private class SearchQueryChangeHandler(
    private val viewModel: SkillListViewModel,
) : (String) -> Unit {
    override fun invoke(query: String) = viewModel.onSearchQueryChange(query)
}
