package com.mivono.redgaugewilds.ui.search

import java.util.UUID

/**
 * Two-case choice for the EFA Config field.
 *
 * [None] = user chose "no config".
 * [Config] = user chose a saved build identified by [Config.id].
 */
internal sealed interface EFAConfigChoice {
    /**
     * Config receives its label alongside its id, while None's label is fixed and never tied to a
     * build.
     */
    val label: String

    /** User chose to add no EFA config. */
    data object None : EFAConfigChoice {
        override val label = ""
    }

    /**
     * User picked a saved build.
     */
    data class Config(
        val id: UUID,
        override val label: String,
    ) : EFAConfigChoice
}
