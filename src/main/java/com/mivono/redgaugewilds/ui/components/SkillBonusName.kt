/*
 * Holds one bonus name, its localized form, and its skill category.
 */
package com.mivono.redgaugewilds.ui.components

import com.mivono.redgaugewilds.model.SkillType

data class SkillBonusName(val kind: SkillType, val name: String, val localizedName: String)
