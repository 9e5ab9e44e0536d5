package com.mivono.redgaugewilds.model

/**
 * Where a material comes from: quests (rewards and drops of monsters in them), monsters outside
 * any quest, and item combinations.
 */
data class MaterialSources(
    val material: Material,
    val quests: List<HuntingSource>,
    val monsters: List<MonsterSource>,
    val combinations: List<CombinationSource>,
)
