package com.mivono.redgaugewilds.data.game

import com.mivono.redgaugewilds.model.Quest

/** A quest whose reward table includes a given item, plus how often. */
data class QuestDrop(val quest: Quest, val chance: Int?)
