/*
 * Pairs one material with an Int count; nothing here limits its range.
 */
package com.mivono.redgaugewilds.model

data class MaterialQuantity(
    val material: Material,
    val quantity: Int
)
