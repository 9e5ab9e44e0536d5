/*
 * Holds the charm editor's form values and recomputes slot totals, fullness and save eligibility
 * from them on every read.
 */
package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.AppError
import com.mivono.redgaugewilds.model.SkillLevel

/**
 * Immutable form state consumed by the appraised charm editor.
 */
data class AppraisedCharmEditorUiState(
    val skills: List<SkillLevel> = emptyList(),
    val equipmentSlots: List<Int> = emptyList(),
    val weaponSlot: Int? = null,
    val isSaving: Boolean = false,
    val error: AppError? = null,
) {
    val totalSlots: Int
        get() = equipmentSlots.size + if (weaponSlot == null) 0 else 1
    val slotsFull: Boolean
        get() = totalSlots >= MAX_SLOTS
    val isEmpty: Boolean
        get() = skills.isEmpty() && equipmentSlots.isEmpty() && weaponSlot == null
    val canSave: Boolean
        get() = !isEmpty

    companion object {
        const val MAX_SLOTS = 3
        const val MAX_SLOT_LEVEL = 3
    }
}
