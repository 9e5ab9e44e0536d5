/*
 * Describes a material by names, rarity and description; acquisitionNote is nullable and category
 * defaults to null.
 */
package com.mivono.redgaugewilds.model

data class Material(
    val name: String,
    val localizedName: String,
    val rarity: Int,
    val localizedDescription: String,
    val acquisitionNote: String?,
    val category: String? = null
)
