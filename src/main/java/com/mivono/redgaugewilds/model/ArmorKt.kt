/*
 * Gives these top-level extensions the JVM class name ArmorKt.
 */
@file:JvmName("ArmorKt")

package com.mivono.redgaugewilds.model

/**
 * The when has no else branch, so a new ResistanceType constant must be handled here before this
 * compiles.
 */
fun Armor.resistance(type: ResistanceType): Int = when (type) {
    ResistanceType.Fire -> fireResistance
    ResistanceType.Water -> waterResistance
    ResistanceType.Ice -> iceResistance
    ResistanceType.Thunder -> thunderResistance
    ResistanceType.Dragon -> dragonResistance
}
