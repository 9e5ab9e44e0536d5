package com.mivono.redgaugewilds.ui.efa

import com.mivono.redgaugewilds.model.HitzoneTarget
import com.mivono.redgaugewilds.model.Hitzones
import kotlinx.serialization.Serializable

/**
 * A hitzone target as it travels between the EFA editor and its hitzone pickers (as JSON under
 * "picker_hitzone_target" and its "_seed" key). A null monster name is a custom target. Every
 * field has a default, so values left out of the JSON read back as null, zero or false.
 */
@Serializable
data class HitzoneTargetPayload(
    val monsterName: String? = null,
    val partName: String? = null,
    val sever: Int = 0,
    val blunt: Int = 0,
    val shot: Int = 0,
    val fire: Int = 0,
    val water: Int = 0,
    val ice: Int = 0,
    val thunder: Int = 0,
    val dragon: Int = 0,
    val stun: Int = 0,
    val isWoundedPart: Boolean = false,
) {
    fun toTarget(): HitzoneTarget = HitzoneTarget(
        monsterName = monsterName,
        partName = partName,
        hitzones = Hitzones(sever, blunt, shot, fire, water, ice, thunder, dragon, stun),
        isWoundedPart = isWoundedPart,
    )

    companion object {
        fun from(target: HitzoneTarget): HitzoneTargetPayload = with(target.hitzones) {
            HitzoneTargetPayload(
                target.monsterName, target.partName,
                sever, blunt, shot, fire, water, ice, thunder, dragon, stun,
                target.isWoundedPart,
            )
        }
    }
}
