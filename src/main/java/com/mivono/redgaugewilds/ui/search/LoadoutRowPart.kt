package com.mivono.redgaugewilds.ui.search

/** The parts of a result row, drawn in the order [loadoutRowParts] gives. */
enum class LoadoutRowPart {
    EFASummary,
    EmptySlotsAndOverflow,
    ExtraSkills,
    Equipment,
    DefenseAndResistances,
}

/**
 * The parts a row shows: the optional ones only when they have content, then the equipment and
 * the defense line, which every row has.
 */
fun loadoutRowParts(hasEFAResult: Boolean, hasSlotsOrOverflow: Boolean, hasExtraSkills: Boolean): List<LoadoutRowPart> = buildList {
    if (hasEFAResult) add(LoadoutRowPart.EFASummary)
    if (hasSlotsOrOverflow) add(LoadoutRowPart.EmptySlotsAndOverflow)
    if (hasExtraSkills) add(LoadoutRowPart.ExtraSkills)
    add(LoadoutRowPart.Equipment)
    add(LoadoutRowPart.DefenseAndResistances)
}
