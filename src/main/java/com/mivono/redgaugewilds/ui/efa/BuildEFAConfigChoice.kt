package com.mivono.redgaugewilds.ui.efa

import java.util.UUID

/**
 * One option of the config picker on a build's effective-attack screen: [None] applies no config,
 * [Config] the saved config [Config.id].
 */
sealed interface BuildEFAConfigChoice {
    data object None : BuildEFAConfigChoice

    data class Config(val id: UUID, val label: String) : BuildEFAConfigChoice
}
