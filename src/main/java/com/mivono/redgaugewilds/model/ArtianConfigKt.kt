/*
 * Converts an ArtianConfig into its ArtianConfigStorage form, carrying the lists over and storing
 * Gogma set and group bonuses as names only.
 */
@file:JvmName("ArtianConfigKt")

package com.mivono.redgaugewilds.model

/**
 * A null set or group bonus stays null; the when needs no else because ArtianConfig is sealed.
 */
fun ArtianConfig.toStorage(): ArtianConfigStorage =
    when (this) {
        is ArtianConfig.Base -> ArtianConfigStorage.Base(stacks = stacks, basicStacks = basicStacks)
        is ArtianConfig.Gogma ->
            ArtianConfigStorage.Gogma(
                focus = focus,
                slots = slots,
                setBonus = setBonus?.name,
                groupBonus = groupBonus?.name,
                basicStacks = basicStacks,
            )
    }
