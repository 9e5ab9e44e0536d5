/*
 * Groups a list of ingredient materials with a quantity for one combination.
 */
package com.mivono.redgaugewilds.model

data class CombinationSource(
    val ingredients: List<Material>,
    val quantity: Int,
)
