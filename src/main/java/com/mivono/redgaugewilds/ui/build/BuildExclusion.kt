package com.mivono.redgaugewilds.ui.build

import com.mivono.redgaugewilds.model.ExclusionHandler
import com.mivono.redgaugewilds.model.ExclusionTarget

/**
 * Lets [BuildContentView] exclude a loadout's items from the running search: [handler] toggles a
 * target and [isExcluded] tells whether a target is excluded now.
 */
class BuildExclusion(
    val handler: ExclusionHandler,
    val isExcluded: (ExclusionTarget) -> Boolean,
)
