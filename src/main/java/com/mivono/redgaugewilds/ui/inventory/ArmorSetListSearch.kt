/*
 * Filters armor sets by a search query into a flat list of set rows and piece rows, and gives each
 * row a prefixed key. For each set, bonusNames gathers its bonus and required-skill names once.
 * setMatches checks those names and the set name, while pieceMatches uses the lowercased skill
 * names to skip pieces whose hit only repeats a bonus skill. Matching is a case-insensitive
 * substring test.
 */
package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.Armor
import com.mivono.redgaugewilds.model.ArmorSet
import com.mivono.redgaugewilds.model.GroupBonus
import com.mivono.redgaugewilds.model.SetBonus
import java.util.Locale

/**
 * 稳定的 LazyColumn item key。
 *
 * 套装行与部件行可能同名，因此加上 `set:` / `piece:` 前缀以区分两者的身份。
 */
fun armorSetListKey(entry: ArmorSetListEntry): String = when (entry) {
    is ArmorSetListEntry.SetRow -> "set:${entry.set.name}"
    is ArmorSetListEntry.PieceRow -> "piece:${entry.armor.name}"
}

/**
 * 根据搜索词构建列表项。
 *
 * 搜索词为空时每个套装对应一个套装行；否则套装名、bonus 名或 bonus 技能名命中时
 * 加入套装行，部件技能名命中且该技能不属于套装 bonus 技能时加入部件行。
 */
fun armorSetListEntries(sets: List<ArmorSet>, query: String): List<ArmorSetListEntry> {
    // A whitespace-only query counts as empty, so "  " lists every set.
    val trimmed = query.trim()
    if (trimmed.isEmpty()) {
        return sets.map { ArmorSetListEntry.SetRow(it) }
    }
    // Rows keep input order, with a set row ahead of its piece rows; a set whose names miss can
    // still add piece rows, e.g. a piece skill "Fire Attack" for the query "fire".
    return buildList {
        for (set in sets) {
            val names = bonusNames(set)
            if (setMatches(set, trimmed, names)) {
                add(ArmorSetListEntry.SetRow(set))
            }
            for (armor in set.armors) {
                if (pieceMatches(armor, trimmed, names.skillKeys)) {
                    add(ArmorSetListEntry.PieceRow(set, armor))
                }
            }
        }
    }
}

/** 收集套装及其部件上所有 set / group bonus 的名称与所需技能名。 */
private fun bonusNames(set: ArmorSet): BonusNames {
    val names = ArrayList<String>()
    val skillNames = ArrayList<String>()

    fun addSetBonus(bonus: SetBonus) {
        names.add(bonus.localizedName)
        for (requirement in bonus.requirements) {
            skillNames.add(requirement.skill.localizedName)
        }
    }

    fun addGroupBonus(bonus: GroupBonus) {
        names.add(bonus.localizedName)
        for (requirement in bonus.skills) {
            skillNames.add(requirement.skill.localizedName)
        }
    }

    // Set-level bonuses come first, then each piece's own; repeated names are kept, which does not
    // change the any() checks.
    set.setBonus?.let { addSetBonus(it) }
    set.groupBonus?.let { addGroupBonus(it) }
    for (armor in set.armors) {
        for (bonus in armor.setBonuses) {
            addSetBonus(bonus)
        }
        for (bonus in armor.groupBonuses) {
            addGroupBonus(bonus)
        }
    }
    return BonusNames(names, skillNames)
}

private fun setMatches(set: ArmorSet, query: String, bonus: BonusNames): Boolean {
    if (set.localizedName.contains(query, ignoreCase = true)) {
        return true
    }
    if (bonus.names.any { it.contains(query, ignoreCase = true) }) {
        return true
    }
    return bonus.skillNames.any { it.contains(query, ignoreCase = true) }
}

/** 部件技能名命中搜索词，且该技能不是套装 bonus 技能时视为命中。 */
private fun pieceMatches(armor: Armor, query: String, bonusSkillKeys: Set<String>): Boolean =
    armor.skills.any { level ->
        val name = level.skill.localizedName
        // Lowercasing with Locale.ROOT matches how skillKeys is built, so the query "guard" hits a
        // piece skill "Guard" only if no bonus needs "guard" in any letter case.
        name.contains(query, ignoreCase = true) && name.lowercase(Locale.ROOT) !in bonusSkillKeys
    }

/** 套装 bonus 名称与 bonus 技能名；[skillKeys] 为技能名的小写形式，用于去重比较。 */
internal data class BonusNames(
    val names: List<String>,
    val skillNames: List<String>,
) {
    /**
     * Built once per set and reused for every piece check of that set.
     */
    val skillKeys: Set<String> = skillNames.mapTo(HashSet()) { it.lowercase(Locale.ROOT) }
}
