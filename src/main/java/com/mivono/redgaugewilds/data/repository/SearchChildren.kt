package com.mivono.redgaugewilds.data.repository

import com.mivono.redgaugewilds.data.local.entity.SearchEmptySlotEntity
import com.mivono.redgaugewilds.data.local.entity.SearchExcludedAppraisedCharmEntity
import com.mivono.redgaugewilds.data.local.entity.SearchExcludedArmorEntity
import com.mivono.redgaugewilds.data.local.entity.SearchExcludedArtianEntity
import com.mivono.redgaugewilds.data.local.entity.SearchExcludedCharmEntity
import com.mivono.redgaugewilds.data.local.entity.SearchExcludedWeaponEntity
import com.mivono.redgaugewilds.data.local.entity.SearchManualAppraisedCharmEntity
import com.mivono.redgaugewilds.data.local.entity.SearchManualArmorEntity
import com.mivono.redgaugewilds.data.local.entity.SearchManualArtianEntity
import com.mivono.redgaugewilds.data.local.entity.SearchManualCharmEntity
import com.mivono.redgaugewilds.data.local.entity.SearchManualWeaponEntity
import com.mivono.redgaugewilds.data.local.entity.SearchResistanceEntity
import com.mivono.redgaugewilds.data.local.entity.SearchTargetSkillEntity

/**
 * The child rows of one saved search, one list per child table. An imported search carries no
 * exclusions, so those lists default to empty.
 */
data class SearchChildren(
    val targetSkills: List<SearchTargetSkillEntity>,
    val resistances: List<SearchResistanceEntity>,
    val emptySlots: List<SearchEmptySlotEntity>,
    val manualArmors: List<SearchManualArmorEntity>,
    val manualWeapons: List<SearchManualWeaponEntity>,
    val manualArtians: List<SearchManualArtianEntity>,
    val manualCharms: List<SearchManualCharmEntity>,
    val manualAppraisedCharms: List<SearchManualAppraisedCharmEntity>,
    val excludedWeapons: List<SearchExcludedWeaponEntity> = emptyList(),
    val excludedArtians: List<SearchExcludedArtianEntity> = emptyList(),
    val excludedArmors: List<SearchExcludedArmorEntity> = emptyList(),
    val excludedCharms: List<SearchExcludedCharmEntity> = emptyList(),
    val excludedAppraisedCharms: List<SearchExcludedAppraisedCharmEntity> = emptyList(),
)
