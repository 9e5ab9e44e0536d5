/*
 * Bundles every user action of the search form into one immutable holder, so a screen receives all
 * its handlers as a single parameter. Each callback defaults to a no-op, so callers supply only
 * the handlers they need.
 */
package com.mivono.redgaugewilds.ui.search

import com.mivono.redgaugewilds.model.ExclusionTarget
import com.mivono.redgaugewilds.model.ResistanceRequirement
import com.mivono.redgaugewilds.model.ResistanceType
import com.mivono.redgaugewilds.model.SkillLevel
import com.mivono.redgaugewilds.model.WeaponType

/**
 * Calling this with no arguments gives an inert instance where every action does nothing.
 */
class SearchFormActions(
    val onCancelSearch: () -> Unit = {},
    val onStartSearch: () -> Unit = {},
    val onResetSearch: () -> Unit = {},
    val onSaveCurrent: (name: String, overwrite: Boolean, saveAs: Boolean) -> Unit = { _, _, _ -> },
    val onRenameCurrent: (newName: String) -> Unit = {},
    val onWeaponTypeChange: (WeaponType) -> Unit = {},
    val onDeleteTargetSkill: (String) -> Unit = {},
    val onTargetSkillsChange: (List<SkillLevel>) -> Unit = {},
    val onResistancesChange: (List<ResistanceRequirement>) -> Unit = {},
    val onAllResistancesStep: (Int) -> Unit = {},
    val onResistanceRequirementChange: (ResistanceType, Int?) -> Unit = { _, _ -> },
    val onEmptySlotRequirementChange: (Int, Int) -> Unit = { _, _ -> },
    val onRemoveExclusion: (ExclusionTarget) -> Unit = {},
    val onResultLimitChange: (Int) -> Unit = {},
    val onConfirmBuildSearch: () -> Unit = {},
    val onCancelBuildSearch: () -> Unit = {},
)
