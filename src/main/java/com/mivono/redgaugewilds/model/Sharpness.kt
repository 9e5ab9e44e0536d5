package com.mivono.redgaugewilds.model

/**
 * A sharpness gauge: points per tier, from red up to purple. Tiers left out are 0.
 */
data class Sharpness(
    val red: Int = 0,
    val orange: Int = 0,
    val yellow: Int = 0,
    val green: Int = 0,
    val blue: Int = 0,
    val white: Int = 0,
    val purple: Int = 0,
) {
    /** Points per tier in [SharpnessTier] order, so `values[tier.index]` is that tier. */
    val values: List<Int>
        get() = listOf(red, orange, yellow, green, blue, white, purple)

    val total: Int
        get() = values.sum()

    operator fun get(tier: SharpnessTier): Int = values[tier.index]

    /** The highest tier with any points; null for an empty gauge. */
    val maxTier: SharpnessTier?
        get() = SharpnessTier.entries.lastOrNull { this[it] > 0 }

    /**
     * The points full handicraft adds per tier: up to [HANDICRAFT_POINTS] points taken from
     * [handicraft] starting at the highest tier. Null when the weapon has no handicraft data.
     */
    fun handicraftExtension(handicraft: Sharpness?): Sharpness? {
        val extension = handicraft ?: return null
        val added = MutableList(values.size) { 0 }
        var remaining = HANDICRAFT_POINTS
        for (i in values.indices.reversed()) {
            if (remaining <= 0) break
            added[i] = minOf(extension.values[i], remaining)
            remaining -= added[i]
        }
        return fromValues(added)
    }

    /**
     * Average raw and element multipliers over [hits] hits, each hit using one point from the
     * highest tier left. Hits beyond the gauge stay at the lowest tier that had points.
     * Example: white 20 and blue 60 over 40 hits average 20 white and 20 blue hits.
     */
    fun averageMultipliers(hits: Int): Pair<Double, Double> {
        val count = hits.coerceAtLeast(1)
        var remaining = count
        var raw = 0.0
        var element = 0.0
        var lowest = SharpnessTier.Red
        for (tier in SharpnessTier.entries.reversed()) {
            if (remaining <= 0) break
            val used = minOf(this[tier], remaining)
            if (used <= 0) continue
            raw += tier.rawMultiplier * used
            element += tier.elementMultiplier * used
            remaining -= used
            lowest = tier
        }
        raw += lowest.rawMultiplier * remaining
        element += lowest.elementMultiplier * remaining
        return raw / count to element / count
    }

    companion object {
        /** Points of sharpness that the highest Handicraft level adds. */
        private const val HANDICRAFT_POINTS = 50

        /** Builds a gauge from per-tier values in [SharpnessTier] order; missing tiers are 0. */
        fun fromValues(values: List<Int>): Sharpness = Sharpness(
            red = values.getOrElse(0) { 0 },
            orange = values.getOrElse(1) { 0 },
            yellow = values.getOrElse(2) { 0 },
            green = values.getOrElse(3) { 0 },
            blue = values.getOrElse(4) { 0 },
            white = values.getOrElse(5) { 0 },
            purple = values.getOrElse(6) { 0 },
        )
    }
}
