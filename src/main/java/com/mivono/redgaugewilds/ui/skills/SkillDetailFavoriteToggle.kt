package com.mivono.redgaugewilds.ui.skills

/** Favorite toggle action for SkillDetail. */
internal class SkillDetailFavoriteToggle(
    private val viewModel: SkillDetailViewModel,
) : () -> Unit {
    /**
     * Implementing () -> Unit lets this be passed wherever a plain callback is expected.
     */
    override fun invoke() {
        viewModel.onFavoriteToggle()
    }
}
