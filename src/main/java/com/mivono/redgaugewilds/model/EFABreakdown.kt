package com.mivono.redgaugewilds.model

/**
 * Where each EFA number comes from: the weapon's base values, every source's contribution per
 * term, and the factors of the effective raw (efr) and element (efe) formulas. EFACalculator
 * fills it while it computes.
 */
class EFABreakdown {
    var rawBase: Int = 0
    var elementBase: Double = 0.0
    val rawFlat: MutableList<EFAContribution> = mutableListOf()
    val rawMultipliers: MutableList<EFAContribution> = mutableListOf()
    val rawPostTruncMultipliers: MutableList<EFAContribution> = mutableListOf()
    val affinityFlat: MutableList<EFAContribution> = mutableListOf()
    val critFlat: MutableList<EFAContribution> = mutableListOf()
    val critElementFlat: MutableList<EFAContribution> = mutableListOf()
    val elementFlat: MutableList<EFAContribution> = mutableListOf()
    val elementMultipliers: MutableList<EFAContribution> = mutableListOf()
    val efrComponents: MutableList<EFAFormulaComponent> = mutableListOf()
    val efeComponents: MutableList<EFAFormulaComponent> = mutableListOf()
}
