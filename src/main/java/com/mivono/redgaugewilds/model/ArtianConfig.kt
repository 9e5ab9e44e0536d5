package com.mivono.redgaugewilds.model

/**
 * The configuration of an Artian weapon: either a [Base] build or a [Gogma] build.
 */
sealed interface ArtianConfig {
    val isGogma: Boolean

    /**
     * Both builds carry basicStacks, which is empty unless given at construction.
     */
    data class Base(
        val stacks: List<ReinforcementStack>,
        val basicStacks: List<ReinforcementStack> = emptyList(),
    ) : ArtianConfig {
        override val isGogma: Boolean
            get() = false
    }

    /**
     * The set bonus and group bonus are each optional and may be null.
     */
    data class Gogma(
        val focus: GogmaFocus,
        val slots: List<GogmaSlot>,
        val setBonus: SetBonus?,
        val groupBonus: GroupBonus?,
        val basicStacks: List<ReinforcementStack> = emptyList(),
    ) : ArtianConfig {
        override val isGogma: Boolean
            get() = true
    }
}
