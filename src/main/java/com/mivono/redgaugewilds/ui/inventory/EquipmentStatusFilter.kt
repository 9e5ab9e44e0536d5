/*
 * Three-way unlock filter for equipment: each constant supplies a string resource label and tests
 * an item's unlock flag.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.annotation.StringRes
import com.mivono.redgaugewilds.R

enum class EquipmentStatusFilter {
    All, Unlocked, Locked;

    @get:StringRes
    val labelRes: Int
        get() = when (this) {
            All -> R.string.inventory_filter_all
            Unlocked -> R.string.inventory_filter_unlocked
            Locked -> R.string.inventory_filter_locked
        }

    /**
     * All shows a separate unlock-status label on the chip, while Unlocked and Locked reuse
     * labelRes.
     */
    @get:StringRes
    val chipLabelRes: Int
        get() = if (this == All) R.string.inventory_filter_unlock_status else labelRes

    /**
     * All accepts every item; for example, Locked.matches(false) returns true and
     * Unlocked.matches(false) returns false.
     */
    fun matches(isUnlocked: Boolean): Boolean {
        return when (this) {
            All -> true
            Unlocked -> isUnlocked
            Locked -> !isUnlocked
        }
    }
}
