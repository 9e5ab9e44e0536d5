/*
 * Lists the armor parts, and sortOrder ranks them from Helm 0 to Leg 4.
 */
package com.mivono.redgaugewilds.model

import kotlinx.serialization.Serializable

@Serializable
enum class ArmorPart(val sortOrder: Int) {
    Helm(0),
    Chest(1),
    Arm(2),
    Waist(3),
    Leg(4),
}
