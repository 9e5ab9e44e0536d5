package com.mivono.redgaugewilds.model

/**
 * One factor of the effective raw or element formula, shown as a value, a percentage or a
 * multiplier, taken at [uptime].
 */
data class EFAFormulaComponent(val label: String, val display: Display, val uptime: Double) {
    sealed interface Display {
        data class Value(val value: Double) : Display
        data class Percent(val value: Double) : Display
        data class Multiplier(val value: Double) : Display
    }
}
