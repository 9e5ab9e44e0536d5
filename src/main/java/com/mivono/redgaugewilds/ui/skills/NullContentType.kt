/*
 * Content type function that ignores its item and always yields null.
 */
package com.mivono.redgaugewilds.ui.skills

private object NullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
