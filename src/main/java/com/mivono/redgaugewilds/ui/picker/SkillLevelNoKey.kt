/*
 * A function object that returns null for any item it receives.
 */
package com.mivono.redgaugewilds.ui.picker

private object SkillLevelNoKey : (Any) -> Nothing? {
    override fun invoke(item: Any) = null
}
