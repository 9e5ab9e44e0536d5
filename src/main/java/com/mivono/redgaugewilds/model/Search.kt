package com.mivono.redgaugewilds.model

import java.util.UUID

/**
 * What a loadout search must meet and which owned items it may use. Manual locks replace the
 * inventory for their slot; exclusions drop items from the inventory (weapons, armor and base
 * charms by name, Artian weapons and appraised charms by id).
 */
data class Search(
    val weaponType: WeaponType,
    val targetSkillLevels: List<SkillLevel>,
    val resistanceRequirements: List<ResistanceRequirement>,
    val manualWeaponLocks: List<WeaponItem>,
    val manualArmorLocks: List<ManualArmorLock>,
    val manualCharmLocks: List<CharmItem>,
    val excludedWeaponNames: Set<String> = emptySet(),
    val excludedArtianWeaponIds: Set<UUID> = emptySet(),
    val excludedArmorNames: Set<String> = emptySet(),
    val excludedCharmNames: Set<String> = emptySet(),
    val excludedAppraisedCharmIds: Set<UUID> = emptySet(),
    val emptySlotRequirements: List<EmptySlotRequirement> = emptyList(),
    val resultLimit: Int = 5,
) {
    /**
     * The targets the engine must meet: levels of 0 or less are dropped, and a level above the
     * skill's maxLevel asks only for maxLevel, since higher levels add nothing.
     */
    val effectiveTargetSkillLevels: List<SkillLevel>
        get() = targetSkillLevels.filter { it.level > 0 }
            .map { SkillLevel(it.skill, minOf(it.level, it.skill.maxLevel)) }

    /** Requirements with a count of 0 ask for nothing and are dropped. */
    val effectiveEmptySlotRequirements: List<EmptySlotRequirement>
        get() = emptySlotRequirements.filter { it.count > 0 }
}
