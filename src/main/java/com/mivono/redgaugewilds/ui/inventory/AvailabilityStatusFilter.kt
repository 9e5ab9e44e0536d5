package com.mivono.redgaugewilds.ui.inventory

import androidx.annotation.StringRes
import com.mivono.redgaugewilds.R

/** Availability filter for inventory lists. */
enum class AvailabilityStatusFilter {
    /**
     * Declaration order sets ordinal and entries order; chipLabelRes treats All as the inactive
     * state.
     */
    All, Available, Unavailable;

    @get:StringRes
    val labelRes: Int
        get() = when (this) {
            All -> R.string.inventory_filter_all
            Available -> R.string.inventory_filter_available
            Unavailable -> R.string.inventory_filter_unavailable
        }

    /** Chip caption: the neutral placeholder when inactive, else the filter's own label. */
    @get:StringRes
    val chipLabelRes: Int
        get() = if (this == All) R.string.inventory_filter_availability else labelRes

    /** Returns true if an item with the given availability is shown by this filter. */
    fun matches(isAvailable: Boolean): Boolean = when (this) {
        // All lets every item through, whatever its availability.
        All -> true
        Available -> isAvailable
        Unavailable -> !isAvailable
    }
}
