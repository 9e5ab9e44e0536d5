/*
 * Defines saved Artian configurations as a serializable sealed hierarchy, where the JSON "type"
 * value picks the Base or Gogma variant.
 */
package com.mivono.redgaugewilds.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Stored JSON holds "base" or "gogma" under "type", so renaming a SerialName breaks decoding of
 * existing data.
 */
@Serializable
@JsonClassDiscriminator("type")
sealed interface ArtianConfigStorage {

    /**
     * basicStacks defaults to empty, so JSON without that key still decodes.
     */
    @Serializable
    @SerialName("base")
    data class Base(
        val stacks: List<ReinforcementStack>,
        val basicStacks: List<ReinforcementStack> = emptyList(),
    ) : ArtianConfigStorage

    /**
     * Omitted bonus keys decode as null.
     */
    @Serializable
    @SerialName("gogma")
    data class Gogma(
        val focus: GogmaFocus,
        val slots: List<GogmaSlot>,
        val setBonus: String? = null,
        val groupBonus: String? = null,
        val setBonusSkill: String? = null,
        val groupBonusSkill: String? = null,
        val basicStacks: List<ReinforcementStack> = emptyList(),
    ) : ArtianConfigStorage
}
