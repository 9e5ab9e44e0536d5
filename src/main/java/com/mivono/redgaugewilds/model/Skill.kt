/*
 * Holds one skill's definition and per-level effect tables, and derives flags by scanning every
 * level's effect list.
 */
package com.mivono.redgaugewilds.model

/**
 * Skill definition.
 */
data class Skill(
    val name: String,
    val localizedName: String = "",
    val type: SkillType = SkillType.Equipment,
    val sortOrder: Int = 0,
    val maxLevel: Int,
    val description: String = "",
    val levelDescriptions: Map<Int, String> = emptyMap(),
    val efaEffects: Map<Int, List<EFAEffect>> = emptyMap(),
    val weaponTypeEffects: Map<WeaponType, Map<Int, List<EFAEffect>>> = emptyMap()
) {
    /**
     * True if any effect at any base level is fortify; weapon-type tables are not checked.
     */
    fun isFortify(): Boolean = efaEffects.values.any { effects ->
        effects.any { it.isFortify }
    }

    val hasConditionalEfa: Boolean
        get() {
            // Checks base-level effects, then each weapon type's level tables; empty maps yield
            // false.
            return efaEffects.values.any { effects -> effects.any { it.containsConditional } } ||
                    weaponTypeEffects.values.any { byLevel ->
                        byLevel.values.any { effects -> effects.any { it.containsConditional } }
                    }
        }
}
