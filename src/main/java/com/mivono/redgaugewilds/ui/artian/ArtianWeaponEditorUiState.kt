/*
 * Immutable state for the Artian weapon editor, holding base fields, display-name maps, preview
 * objects, guided-editor budgets and save flags. Derived properties read the config, which is
 * either Base or Gogma. Each one exposes the stacks or slots for that mode and returns an empty
 * list or zero for the other mode. Violation flags compare those totals against the budgets and
 * per-bonus stacking caps. They only report. Nothing in the class rejects an over-budget config.
 */
package com.mivono.redgaugewilds.ui.artian

import com.mivono.redgaugewilds.model.AppError
import com.mivono.redgaugewilds.model.ArtianConfig
import com.mivono.redgaugewilds.model.GogmaSlot
import com.mivono.redgaugewilds.model.ReinforcementBonus
import com.mivono.redgaugewilds.model.ReinforcementStack
import com.mivono.redgaugewilds.model.ReinforcementTier
import com.mivono.redgaugewilds.model.Weapon
import com.mivono.redgaugewilds.model.WeaponElement
import com.mivono.redgaugewilds.model.WeaponItem
import com.mivono.redgaugewilds.model.WeaponType
import java.time.Instant
import java.util.UUID

/**
 * 神威编辑界面 UI 状态
 */
data class ArtianWeaponEditorUiState(
    val id: UUID = UUID.randomUUID(),
    val isEditing: Boolean = false,

    // 基础字段
    val baseWeaponType: WeaponType = WeaponType.GreatSword,
    val baseRarity: Int = 8,
    val forgedElement: WeaponElement = WeaponElement.None,
    val forgedElementValue: Int = 0,
    val config: ArtianConfig = ArtianConfig.Base(stacks = emptyList()),
    val createTime: Instant = Instant.now(),

    // UI 状态
    val availableRarities: List<Int> = listOf(6, 7, 8),
    val typeDisplayNames: Map<WeaponType, String> = emptyMap(),
    val elementDisplayNames: Map<WeaponElement, String> = emptyMap(),

    // 预览
    val previewWeapon: Weapon? = null,
    val previewWeaponItem: WeaponItem.Artian? = null,

    // 数据
    val maxSharpnessTotal: Int? = null,

    // 引导式编辑器状态
    /** 基础槽预算 */
    val basicSlotBudget: Int = 3,
    /** 基础重锻槽预算 */
    val baseSlotBudget: Int = 5,
    /** 龙气槽容量 */
    val gogmaSlotCount: Int = 5,
    /** 适用的全部强化 case */
    val applicableBonuses: List<ReinforcementBonus> = emptyList(),
    /** 每种强化的合法龙气投放值 */
    val gogmaValidTiers: Map<ReinforcementBonus, List<ReinforcementTier>> = emptyMap(),

    // 校验
    val canSave: Boolean = false,
    val isSaving: Boolean = false,
    val error: AppError? = null
) {
    /**
     * Mode test that the derived properties follow: in Gogma mode totalBaseStacks is 0, and in
     * Base mode gogmaSlots is empty.
     */
    val isGogma: Boolean get() = config is ArtianConfig.Gogma

    /** 可用于基础强化的 basic case */
    val basicReinforcementBonuses: List<ReinforcementBonus>
        get() = applicableBonuses.filter { it in ReinforcementBonus.basicReinforcementCases }

    /** 基础重锻总点数（Base 模式） */
    val totalBaseStacks: Int get() = (config as? ArtianConfig.Base)?.stacks?.sumOf { it.count } ?: 0
    /** 基础强化堆叠组（Base 与 Gogma 均返回 basicStacks） */
    val basicStacks: List<ReinforcementStack>
        get() = when (val c = config) {
            is ArtianConfig.Base -> c.basicStacks
            is ArtianConfig.Gogma -> c.basicStacks
        }
    /** 基础强化总点数 */
    val totalBasicStacks: Int get() = basicStacks.sumOf { it.count }

    /** 龙气槽位 */
    val gogmaSlots: List<GogmaSlot> get() = (config as? ArtianConfig.Gogma)?.slots ?: emptyList()

    /** 每种强化堆叠超上限 */
    val gogmaTypeCapViolation: Boolean get() {
        // Counts slots per bonus, so three slots carrying the same bonus give that bonus a count
        // of 3.
        val typeCounts = gogmaSlots.groupBy { it.bonus }.mapValues { it.value.size }
        // True when any bonus fills more slots than its stackingCap, for example three slots
        // against a cap of 2. With no slots it is false.
        return typeCounts.any { (bonus, count) -> count > bonus.stackingCap }
    }

    /** 相同龙气槽最多 2 个 */
    val gogmaDuplicatePairViolation: Boolean get() =
        gogmaSlots.groupingBy { it }.eachCount().any { it.value > 2 }

    /**
     * Basic stacks with counts 2 and 2 total 4, which exceeds the default budget of 3. A total
     * equal to the budget passes.
     */
    val basicBudgetViolation: Boolean get() = totalBasicStacks > basicSlotBudget
    /**
     * In Gogma mode the total is 0, so this stays false unless the budget itself is negative.
     */
    val baseBudgetViolation: Boolean get() = totalBaseStacks > baseSlotBudget
}
