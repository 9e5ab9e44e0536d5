package com.mivono.redgaugewilds.model

/**
 * Elemental resistances of armor. The lowercase constant name is the stored and localization key.
 */
enum class ResistanceType {
    Fire,
    Water,
    Ice,
    Thunder,
    Dragon,
}
