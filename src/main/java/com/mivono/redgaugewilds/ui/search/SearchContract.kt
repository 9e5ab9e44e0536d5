/*
 * Extension functions that derive which save and rename actions are enabled from SearchUiState and
 * return updated copies of that state. They cover starting a new document, renaming, and syncing
 * with the saved name-to-id map, while resolveSearchSaveTargetId picks which id a save writes to.
 */
package com.mivono.redgaugewilds.ui.search

import java.util.UUID

internal fun SearchUiState.documentActions(): SearchDocumentActions {
    // Only these three lists count; manual locks or exclusions alone never enable saving.
    val hasConfigurableCriteria = targetSkillLevels.isNotEmpty() ||
        resistanceRequirements.isNotEmpty() ||
        emptySlotRequirements.isNotEmpty()
    // Save As and Rename need a document that already has an id, and every action stays disabled
    // while isSaving is true.
    return SearchDocumentActions(
        canSave = hasConfigurableCriteria && !isSaving,
        canSaveAs = currentSearchId != null && hasConfigurableCriteria && !isSaving,
        canRename = currentSearchId != null && !isSaving
    )
}

/**
 * Clears criteria, locks, exclusions and results, but copy keeps savedSearchNames and other fields
 * unchanged.
 */
internal fun SearchUiState.asNewSearchDocument(): SearchUiState = copy(
    currentSearchName = null,
    currentSearchId = null,
    targetSkillLevels = emptyList(),
    resistanceRequirements = emptyList(),
    emptySlotRequirements = emptyList(),
    manualWeaponLocks = emptyList(),
    manualArmorLocks = emptyList(),
    manualCharmLocks = emptyList(),
    excludedWeaponNames = emptySet(),
    excludedArtianWeaponIds = emptySet(),
    excludedArmorNames = emptySet(),
    excludedCharmNames = emptySet(),
    excludedAppraisedCharmIds = emptySet(),
    exclusionRows = emptyList(),
    isSaving = false,
    results = emptyList()
)

internal fun SearchUiState.withRenamedSearch(name: String): SearchUiState = copy(
    currentSearchName = name
)

// Keeps the current document only while its id is still among the saved searches.
internal fun SearchUiState.withSavedSearchNames(
    names: Map<String, UUID>
): SearchUiState {
    val currentId = currentSearchId
        ?: return copy(savedSearchNames = names, currentSearchName = null)
    // Matches by id rather than name, so a renamed entry updates currentSearchName; with no match,
    // both name and id become null.
    val currentName = names.entries.firstOrNull { it.value == currentId }?.key
    return copy(
        savedSearchNames = names,
        currentSearchName = currentName,
        currentSearchId = currentName?.let { currentId }
    )
}

internal fun resolveSearchSaveTargetId(
    currentSearchId: UUID?,
    existingNameId: UUID?,
    replaceExisting: Boolean,
    saveAs: Boolean,
    newId: UUID
): UUID = if (replaceExisting && existingNameId != null) {
    existingNameId
} else if (saveAs || currentSearchId == null) {
    newId
} else {
    currentSearchId
}
