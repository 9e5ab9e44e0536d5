package com.mivono.redgaugewilds.ui.search

/**
 * How the result list is ordered. The name is what AppPreferencesRepository stores; [EFA] needs
 * an EFA config.
 */
enum class LoadoutSortOrder {
    Slots,
    EFA,
    Defense,
    ExtraSkillLevels,
    FireResistance,
    WaterResistance,
    IceResistance,
    ThunderResistance,
    DragonResistance,
    LowestResistance,
}
