package com.mivono.redgaugewilds.ui.search

import com.mivono.redgaugewilds.model.AppError
import com.mivono.redgaugewilds.model.CharmItem
import com.mivono.redgaugewilds.model.EFAConfig
import com.mivono.redgaugewilds.model.EmptySlotRequirement
import com.mivono.redgaugewilds.model.Inventory
import com.mivono.redgaugewilds.model.Loadout
import com.mivono.redgaugewilds.model.ManualArmorLock
import com.mivono.redgaugewilds.model.ResistanceRequirement
import com.mivono.redgaugewilds.model.SkillLevel
import com.mivono.redgaugewilds.model.WeaponItem
import com.mivono.redgaugewilds.model.WeaponType
import com.mivono.redgaugewilds.ui.components.SkillBonusName
import java.util.UUID

/**
 * Pure-data snapshot of the search tab.
 *
 * [selectedEFAConfigId] picks one of [efaConfigs]; null means none is selected.
 */
data class SearchUiState(
    // ───── Save context ─────────────────────────────────────────────
    val currentSearchId: UUID? = null,
    val currentSearchName: String? = null,
    val savedSearchNames: Map<String, UUID> = emptyMap(),

    // ───── Target inputs ────────────────────────────────────────────
    val weaponType: WeaponType = WeaponType.GreatSword,
    /** Display name per weapon type. */
    val typeDisplayNames: Map<WeaponType, String> = emptyMap(),
    val targetSkillLevels: List<SkillLevel> = emptyList(),
    /** Bonus names per skill, keyed by skill id. */
    val skillBonusNames: Map<String, List<SkillBonusName>> = emptyMap(),
    val resistanceRequirements: List<ResistanceRequirement> = emptyList(),
    val emptySlotRequirements: List<EmptySlotRequirement> = emptyList(),
    val manualWeaponLocks: List<WeaponItem> = emptyList(),
    val manualArmorLocks: List<ManualArmorLock> = emptyList(),
    val manualCharmLocks: List<CharmItem> = emptyList(),
    val excludedWeaponNames: Set<String> = emptySet(),
    val excludedArtianWeaponIds: Set<UUID> = emptySet(),
    val excludedArmorNames: Set<String> = emptySet(),
    val excludedCharmNames: Set<String> = emptySet(),
    val excludedAppraisedCharmIds: Set<UUID> = emptySet(),
    val exclusionRows: List<ExclusionRowData> = emptyList(),
    /** Maximum number of results to find. Default 5. */
    val resultLimit: Int = 5,

    // ───── EFA ──────────────────────────────────────────────────────
    val efaConfigs: List<EFAConfig> = emptyList(),
    val selectedEFAConfigId: UUID? = null,

    // ───── Inventory ────────────────────────────────────────────────
    val inventory: Inventory? = null,

    // ───── Async flags ──────────────────────────────────────────────
    val isSearching: Boolean = false,
    val isStoppingSearch: Boolean = false,
    val isSaving: Boolean = false,

    // ───── Progress of a live search ───────────────────────────────
    /** Seconds since the current search started. */
    val searchElapsedSeconds: Long = 0L,

    /** Number of results found so far during the running search. */
    val resultsFoundDuringSearch: Int = 0,
    val results: List<Loadout> = emptyList(),

    // ───── Modal state ──────────────────────────────────────────────
    val error: AppError? = null
)
