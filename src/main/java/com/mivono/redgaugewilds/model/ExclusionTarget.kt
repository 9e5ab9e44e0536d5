package com.mivono.redgaugewilds.model

import java.util.UUID

/**
 * One item the user can exclude from search results: weapons, armor and base charms by name,
 * Artian weapons and appraised charms by id.
 */
sealed interface ExclusionTarget {
    data class Weapon(val name: String) : ExclusionTarget
    data class ArtianWeapon(val id: UUID) : ExclusionTarget
    data class Armor(val armorName: String) : ExclusionTarget
    data class Charm(val name: String) : ExclusionTarget
    data class AppraisedCharm(val id: UUID) : ExclusionTarget
}
