package com.mivono.redgaugewilds.model

// Transcendent variant of a 5- or 6-star armor piece with upgraded jewel slots.
data class TranscendentArmor(val baseArmor: Armor) {
    // Transcendent slot levels derived from the base armor's rarity and slots.
    val slots: List<Int>
        get() = transcendentSlots(baseArmor.rarity, baseArmor.slots)

    companion object {
        val supportedRarities: Set<Int> = setOf(5, 6)

        /**
         * Returns the updated jewel slot levels for a transcendent armor piece given its [rarity]
         * and [base] slot levels. Only 5-star and 6-star pieces are affected.
         *
         * Rules:
         * 1. Pad the base slots with zeros up to 3 slots.
         * 2. Sort descending and keep the first 3.
         * 5-star: increase each of the 3 slots by 1 (max 3).
         * 6-star: increase the top 2 slots by 1 (max 3); leave slot 3 unchanged.
         * All other rarities are returned unchanged.
         *
         * Examples (5-star):  [2,2] → [3,3,1]   [3] → [3,1,1]   [] → [1,1,1]
         * Examples (6-star):  [3]   → [3,1,0]   []  → [1,1,0]
         */
        fun transcendentSlots(rarity: Int, base: List<Int>): List<Int> {
            // Other rarities get the base list back as-is, with no padding or sorting.
            if (rarity !in supportedRarities) return base
            // maxOf avoids a negative pad when base has over 3 slots; take(3) then drops the
            // lowest, e.g. [1,3,2,1] → [3,2,1].
            val padded = (base + List(maxOf(0, 3 - base.size)) { 0 })
                .sortedDescending()
                .take(3)
            // Levels are capped at 3, e.g. 5-star [2,2] pads to [2,2,0], then becomes [3,3,1].
            return if (rarity == 5) padded.map { minOf(it + 1, 3) }
            else if (rarity == 6) padded.mapIndexed { i, s -> if (i < 2) minOf(s + 1, 3) else s }
            else base
        }
    }
}
