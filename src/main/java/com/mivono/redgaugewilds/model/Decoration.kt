/*
 * Holds decoration data: type, slot level, sort order and granted skills.
 */
package com.mivono.redgaugewilds.model

data class Decoration(
    val name: String,
    val localizedName: String,
    val type: DecorationType,
    val slotLevel: Int,
    val sortOrder: Int,
    val skills: List<SkillLevel>
) {
    /**
     * Equality and hash use only name, so same-named decorations with other fields still collapse
     * into one entry in sets and maps.
     */
    override fun equals(other: Any?): Boolean = other is Decoration && other.name == name
    override fun hashCode(): Int = name.hashCode()
}
