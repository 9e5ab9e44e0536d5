/*
 * Pairs a loadout with its objective value, which orders results highest first.
 */
package com.mivono.redgaugewilds.engine.search

import com.mivono.redgaugewilds.model.Loadout

data class ScoredLoadout(
    val loadout: Loadout,
    val objective: Double,
)
