/*
 * Behaves like SkillLevelNoKey: every input maps to null.
 */
package com.mivono.redgaugewilds.ui.picker

private object SkillLevelNoKeyB : (Any) -> Nothing? {
    override fun invoke(item: Any) = null
}
