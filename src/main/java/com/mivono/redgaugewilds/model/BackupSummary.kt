package com.mivono.redgaugewilds.model

/**
 * Counts shown before an import and after an export. artianCount covers Artian weapons and
 * appraised charms together.
 */
data class BackupSummary(
    val buildCount: Int,
    val savedSearchCount: Int,
    val efaConfigCount: Int,
    val artianCount: Int,
    val inventoryItemCount: Int,
)
