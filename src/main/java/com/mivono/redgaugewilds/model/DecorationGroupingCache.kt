package com.mivono.redgaugewilds.model

class DecorationGroupingCache {
    private var source: Loadout? = null
    private var grouped: Loadout? = null

    // Recomputes the grouping only when a different loadout instance is passed in.
    operator fun get(loadout: Loadout?): Loadout? {
        // Identity check, not equals: an equal copy still regroups, and null caches null.
        if (loadout !== source) {
            source = loadout
            grouped = loadout?.groupedDecorations()
        }
        return grouped
    }
}
