/*
 * Returns null for any item, so every list item gets the same content type.
 */
package com.mivono.redgaugewilds.ui.inventory

internal object DefaultContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
