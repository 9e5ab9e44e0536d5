package com.mivono.redgaugewilds.data.game

import com.mivono.redgaugewilds.model.HuntingKind
import com.mivono.redgaugewilds.model.QuestRank

/** A monster that drops an item, with the rank, reward kind and drop chance. */
data class MonsterDrop(
    val monsterName: String,
    val rank: QuestRank,
    val kind: HuntingKind,
    val chance: Int,
)
