package com.mivono.redgaugewilds.data.repository

/**
 * Why a search could not be saved or renamed.
 */
sealed class SearchSaveError(message: String) : Exception(message) {
    /** Another saved search already has [name]. */
    class NameTaken(val name: String) : SearchSaveError("A saved search named \"$name\" already exists.")
}
