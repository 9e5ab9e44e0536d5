package com.mivono.redgaugewilds.model

import java.util.UUID

/**
 * A saved, named loadout. efaConfigId names the EFA configuration applied to it, if any.
 */
data class Build(
    val id: UUID,
    val name: String,
    val loadout: Loadout,
    val efaConfigId: UUID? = null,
    val isFavorite: Boolean = false,
)
