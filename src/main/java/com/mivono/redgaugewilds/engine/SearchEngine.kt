package com.mivono.redgaugewilds.engine

import com.mivono.redgaugewilds.model.Inventory
import com.mivono.redgaugewilds.model.Loadout
import com.mivono.redgaugewilds.model.Search

/**
 * Finds loadouts from [inventory] that meet [search], best first, at most search.resultLimit.
 * onProgress gets the number of results found so far; the search ends early, returning what it
 * has, once shouldStop returns true. hasEFAConfig keeps weapons that differ only in attack,
 * affinity or element apart, since an EFA ranking tells them apart.
 */
interface SearchEngine {
    suspend fun search(
        search: Search,
        inventory: Inventory,
        hasEFAConfig: Boolean,
        onProgress: (Int) -> Unit,
        shouldStop: () -> Boolean,
    ): List<Loadout>
}
