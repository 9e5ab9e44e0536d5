package com.mivono.redgaugewilds.engine

/**
 * Drops the fraction toward zero: 2.9 gives 2.0, -2.9 gives -2.0.
 */
private fun Double.truncate(): Double = toInt().toDouble()
