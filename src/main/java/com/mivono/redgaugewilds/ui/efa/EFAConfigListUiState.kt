package com.mivono.redgaugewilds.ui.efa

import com.mivono.redgaugewilds.model.AppError
import com.mivono.redgaugewilds.model.EFAConfig
import java.util.UUID

data class EFAConfigListUiState(
    val configs: List<EFAConfig> = emptyList(),
    /** One entry per config id, with the text its row shows. */
    val summaries: Map<UUID, EFAConfigSummary> = emptyMap(),
    val isLoading: Boolean = true,
)

/** What a config row shows besides its name: the move (null when unset) and the target part. */
data class EFAConfigSummary(
    val motionValue: String?,
    val target: HitzoneSummary,
)

sealed interface HitzoneSummary {
    /** A monster part, already localized. */
    data class Text(val value: String) : HitzoneSummary

    /** Hitzone values typed by hand. */
    data object Custom : HitzoneSummary

    /** No monster part and no hitzone value. */
    data object NotSet : HitzoneSummary
}

sealed interface EFAConfigListEvent {
    data object NavigateToCreate : EFAConfigListEvent
    data class NavigateToEdit(val id: UUID) : EFAConfigListEvent
    data class ShowError(val error: AppError) : EFAConfigListEvent
}
