/*
 * A content-type function that returns null for every item.
 */
package com.mivono.redgaugewilds.ui.skills

private object SkillGridNoContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
