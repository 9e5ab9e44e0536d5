/*
 * Holds the editing state for creating or changing an Artian weapon as one `MutableStateFlow` of
 * UI state, plus a shared flow of one-off events. Each user handler rewrites the Base or Gogma
 * config and then calls `recompute`, which normalizes the config against the bonuses the game
 * database allows for the chosen weapon type, rebuilds the preview and sets `canSave`. Two private
 * stack drafts sit outside the state, so stacks dropped by one weapon type or config kind can
 * return later. When a valid id arrives through `SavedStateHandle`, the stored weapon is loaded
 * once and overlays the initial state. Saving upserts the preview instance and emits a success or
 * error event.
 */
package com.mivono.redgaugewilds.ui.artian

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.data.repository.AppPreferencesRepository
import com.mivono.redgaugewilds.data.repository.ArtianWeaponRepository
import com.mivono.redgaugewilds.model.AppError
import com.mivono.redgaugewilds.model.ArtianConfig
import com.mivono.redgaugewilds.model.ArtianWeapon
import com.mivono.redgaugewilds.model.GogmaFocus
import com.mivono.redgaugewilds.model.GogmaSlot
import com.mivono.redgaugewilds.model.ReinforcementBonus
import com.mivono.redgaugewilds.model.ReinforcementStack
import com.mivono.redgaugewilds.model.ReinforcementTier
import com.mivono.redgaugewilds.model.WeaponElement
import com.mivono.redgaugewilds.model.WeaponType
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.Instant
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ArtianWeaponEditorViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: ArtianWeaponRepository,
    val gameDb: GameDatabase,
    private val appPreferences: AppPreferencesRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Basic reinforcement always has three slots here, while the base slot budget and the Gogma
     * slot count are read from the game database in `initialState`.
     */
    private val basicSlotBudget = 3

    /**
     * A missing or malformed id gives null, so the editor starts a new weapon instead of failing.
     */
    private val editingId: UUID? = savedStateHandle.get<String>("id")?.let { raw ->
        runCatching { UUID.fromString(raw) }.getOrNull()
    }

    private val _uiState = MutableStateFlow(initialState())
    val uiState: StateFlow<ArtianWeaponEditorUiState> = _uiState.asStateFlow()
    /**
     * These drafts remember the user's stack choices without type filtering. `basicStacks()` and
     * `baseStacks()` normalize them only when read, so a bonus the current type cannot use is not
     * lost from the draft.
     */
    private var basicStackDraft = emptyList<ReinforcementStack>()
    private var baseStackDraft = emptyList<ReinforcementStack>()

    /**
     * No replay or buffer is configured, so an event emitted while nothing collects is not kept
     * for later collectors.
     */
    private val _events = MutableSharedFlow<ArtianWeaponEditorEvent>()
    val events: SharedFlow<ArtianWeaponEditorEvent> = _events.asSharedFlow()

    init {
        if (editingId != null) {
            viewModelScope.launch {
                // If the lookup finds nothing, the fresh state is kept, and its id already equals
                // `editingId`, so a save creates the weapon under that id.
                runCatching { repository.findById(editingId) }
                    .onSuccess { weapon -> if (weapon != null) populate(weapon) else recompute() }
                    .onFailure { reportError(it) }
            }
        } else {
            recompute()
        }
    }

    fun onBaseWeaponTypeChange(type: WeaponType) {
        val applicable = applicableBonuses(type)
        val current = _uiState.value.config
        // The live Base stacks are merged into the draft, and the live entry wins when a bonus
        // appears in both. For example, draft [Element×2] and current [Attack×1] give [Attack×1,
        // Element×2], and Element survives even if the new type drops it.
        when (current) {
            is ArtianConfig.Base -> baseStackDraft = current.stacks +
                baseStackDraft.filter { draft -> current.stacks.none { it.bonus == draft.bonus } }
            else -> Unit
        }
        val currentBasic = basicStacks(current)
        basicStackDraft = currentBasic + basicStackDraft.filter { draft -> currentBasic.none { it.bonus == draft.bonus } }
        // Basic stacks are filtered by all applicable bonuses here; `recompute` later narrows them
        // to the basic-reinforcement bonuses.
        val normalizedBasic = normalizedStacks(basicStackDraft, applicable, basicSlotBudget)
        val normalizedBase = normalizedBaseStacks(baseStackDraft, applicable, _uiState.value.baseSlotBudget)
        _uiState.update { value ->
            val updatedConfig = when (val config = value.config) {
                is ArtianConfig.Base -> ArtianConfig.Base(normalizedBase, normalizedBasic)
                is ArtianConfig.Gogma -> config.copy(
                    slots = completeGogmaSlots(config.slots, applicable, value.gogmaSlotCount),
                    basicStacks = normalizedBasic,
                )
            }
            value.copy(
                baseWeaponType = type,
                config = updatedConfig,
            )
        }
        // Not forced, so a forged value the user already set is kept; only a zero value takes the
        // new type's default.
        refreshForgedElementDefault(force = false)
        recompute()
        // The preference write runs in the background, and a failure only surfaces as an error
        // event.
        persistPreferredType(type)
    }

    fun onBaseRarityChange(rarity: Int) {
        _uiState.update { value ->
            value.copy(
                baseRarity = rarity,
                config = if (rarity == 8) value.config else ArtianConfig.Base(baseStacks(), basicStacks()),
            )
        }
        // Forced, so the value resets to the database default for the new type and rarity, even
        // over a value the user typed.
        refreshForgedElementDefault(force = true)
        recompute()
    }

    fun onForgedElementChange(element: WeaponElement) {
        _uiState.update { value ->
            value.copy(
                forgedElement = element,
                forgedElementValue = if (element == WeaponElement.None) 0 else value.forgedElementValue,
            )
        }
        refreshForgedElementDefault(force = false)
        recompute()
    }

    fun onForgedElementValueChange(value: Int) {
        _uiState.update { current ->
            current.copy(forgedElementValue = value.coerceIn(0, 999))
        }
        recompute()
    }

    fun onGogmaEnabledChange(enabled: Boolean) {
        val current = _uiState.value.config
        if (enabled && current is ArtianConfig.Base) {
            // Saving the Base stacks before switching lets a later disable restore them through
            // `baseStacks()`.
            baseStackDraft = current.stacks
        }
        basicStackDraft = basicStacks(current)
        _uiState.update { value ->
            value.copy(config = if (enabled) {
                // An existing Gogma config is kept as is. Otherwise a new one starts with Attack
                // focus, default slots, no set or group bonus, and the basic stacks from the draft
                // just updated above.
                value.config as? ArtianConfig.Gogma
                    ?: ArtianConfig.Gogma(
                        GogmaFocus.Attack,
                        defaultGogmaSlots(value.applicableBonuses),
                        null,
                        null,
                        basicStacks(),
                    )
            } else {
                ArtianConfig.Base(baseStacks(), basicStacks())
            })
        }
        recompute()
    }

    fun onBasicStackChange(bonus: ReinforcementBonus, count: Int) {
        // The count is clamped to `0..min(stackingCap, basicSlotBudget)`, so a request of 5 with
        // cap 3 and budget 3 stores 3.
        val normalized = count.coerceIn(0, minOf(bonus.stackingCap, _uiState.value.basicSlotBudget))
        _uiState.update { value ->
            val currentBasicStacks = basicStacks(value.config)
            // A count of zero removes the bonus. The rest are ordered by their position in
            // `applicableBonuses`, with unknown bonuses last.
            basicStackDraft = currentBasicStacks
                .filterNot { it.bonus == bonus }
                .let { stacks ->
                    if (normalized > 0) stacks + ReinforcementStack(bonus, normalized) else stacks
                }
                .sortedBy { stack ->
                    value.applicableBonuses.indexOf(stack.bonus).takeIf { it >= 0 } ?: Int.MAX_VALUE
                }
            value.copy(
                config = withBasicStacks(value.config, basicStackDraft),
            )
        }
        recompute()
    }

    fun onBaseStackChange(bonus: ReinforcementBonus, count: Int) {
        val normalized = count.coerceIn(0, minOf(bonus.stackingCap, _uiState.value.baseSlotBudget))
        _uiState.update { value ->
            val current = value.config as? ArtianConfig.Base ?: ArtianConfig.Base(emptyList(), basicStackDraft)
            baseStackDraft = current.stacks
                .filterNot { it.bonus == bonus }
                .let { stacks ->
                    if (normalized > 0) stacks + ReinforcementStack(bonus, normalized) else stacks
                }
                .sortedBy { stack ->
                    value.applicableBonuses.indexOf(stack.bonus).takeIf { it >= 0 } ?: Int.MAX_VALUE
                }
            value.copy(config = current.copy(stacks = baseStackDraft))
        }
        recompute()
    }

    fun onGogmaFocusChange(focus: GogmaFocus) {
        updateGogma { it.copy(focus = focus) }
    }

    fun onGogmaSlotBonusChange(index: Int, bonus: ReinforcementBonus) {
        updateGogma {
            // Padding to `gogmaSlotCount` means any index below that count is writable even if the
            // config held fewer slots.
            val slots = ensureSlots(it.slots).toMutableList()
            // The kept tier is moved to one that is valid for the new bonus, via `clampTier`.
            val tier = clampTier(slots[index].tier, _uiState.value.gogmaValidTiers[bonus].orEmpty())
            slots[index] = slots[index].copy(bonus = bonus, tier = tier)
            it.copy(slots = slots)
        }
    }

    /**
     * Keeps `current` if it is valid. Otherwise it takes the highest valid tier whose ordinal is
     * not above `current`, then the lowest valid tier, and finally `current` unchanged when the
     * bonus has no valid tiers. For example, with valid ordinals 0 and 2 and a current ordinal of
     * 1, it returns the ordinal-0 tier.
     */
    private fun clampTier(current: ReinforcementTier, valid: List<ReinforcementTier>): ReinforcementTier {
        if (current in valid) return current
        return valid.lastOrNull { it.ordinal <= current.ordinal }
            ?: valid.firstOrNull()
            ?: current
    }

    fun onGogmaSlotTierChange(index: Int, tier: ReinforcementTier) {
        updateGogma {
            val slots = ensureSlots(it.slots).toMutableList()
            slots[index] = slots[index].copy(tier = tier)
            it.copy(slots = slots)
        }
    }

    fun applyGogmaSetBonusName(bonusName: String) {
        updateGogma {
            // A blank name clears the set bonus; any other name is resolved through
            // `gameDb.setBonus`.
            it.copy(setBonus = bonusName.takeIf(String::isNotBlank)?.let(gameDb::setBonus))
        }
    }

    fun applyGogmaGroupBonusName(bonusName: String) {
        updateGogma {
            // A blank name clears the group bonus; any other name is resolved through
            // `gameDb.groupBonus`.
            it.copy(groupBonus = bonusName.takeIf(String::isNotBlank)?.let(gameDb::groupBonus))
        }
    }

    fun onSaveClick() {
        // The snapshot is taken before `isSaving` is set, so the upserted weapon is the state at
        // click time. The guard below stops a second save while one is running.
        val value = _uiState.value
        if (!value.canSave || value.isSaving) return
        _uiState.update { it.copy(isSaving = true) }
        viewModelScope.launch {
            try {
                repository.upsert(value.previewInstance())
                _events.emit(ArtianWeaponEditorEvent.SaveSucceeded)
            } catch (e: Throwable) {
                reportError(e)
            } finally {
                // This runs on success and on failure, so the save button is re-enabled either
                // way.
                _uiState.update { it.copy(isSaving = false) }
            }
        }
    }

    private fun initialState(): ArtianWeaponEditorUiState {
        // A missing or unrecognized stored type falls back to GreatSword.
        val preferredType = WeaponType.fromRaw(appPreferences.preferredWeaponType().orEmpty()) ?: WeaponType.GreatSword
        val id = editingId ?: UUID.randomUUID()
        val now = Instant.now()
        // The budgets and slot count are read from the database once here; the normalization
        // helpers then read them back from the state.
        return ArtianWeaponEditorUiState(
            id = id,
            baseWeaponType = preferredType,
            createTime = now,
            typeDisplayNames = WeaponType.entries.associateWith(gameDb::displayName),
            elementDisplayNames = WeaponElement.entries.associateWith(gameDb::displayName),
            maxSharpnessTotal = gameDb.maxSharpnessTotal(),
            basicSlotBudget = basicSlotBudget,
            baseSlotBudget = gameDb.artianBaseSlotCount(),
            gogmaSlotCount = gameDb.artianGogmaSlotCount(),
            applicableBonuses = applicableBonuses(preferredType),
            gogmaValidTiers = gogmaValidTiers(preferredType),
        )
    }

    private fun populate(existing: ArtianWeapon) {
        // The stored config is normalized against the stored type before it seeds the drafts, so
        // the drafts start without stacks that type cannot use.
        val normalizedConfig = normalized(existing.config, existing.baseWeaponType)
        basicStackDraft = basicStacks(normalizedConfig)
        when (normalizedConfig) {
            is ArtianConfig.Base -> baseStackDraft = normalizedConfig.stacks
            else -> Unit
        }
        _uiState.update {
            it.copy(
                id = existing.id,
                isEditing = true,
                baseWeaponType = existing.baseWeaponType,
                baseRarity = existing.baseRarity,
                forgedElement = existing.forgedElement,
                forgedElementValue = existing.forgedElementValue,
                config = normalizedConfig,
                createTime = existing.createTime,
                applicableBonuses = applicableBonuses(existing.baseWeaponType),
            )
        }
        recompute()
    }

    /**
     * Any Gogma edit made while the config is Base first creates a default Gogma config. Slots are
     * then trimmed to `gogmaSlotCount`, and `recompute` fills any that are missing.
     */
    private fun updateGogma(transform: (ArtianConfig.Gogma) -> ArtianConfig.Gogma) {
        _uiState.update { value ->
            val current = value.config as? ArtianConfig.Gogma
                ?: ArtianConfig.Gogma(GogmaFocus.Attack, defaultGogmaSlots(value.applicableBonuses), null, null, basicStacks())
            val transformed = transform(current)
            value.copy(config = transformed.copy(slots = transformed.slots.take(value.gogmaSlotCount)))
        }
        recompute()
    }

    private fun refreshForgedElementDefault(force: Boolean) {
        val value = _uiState.value
        // Returns early when the element is None, or when not forced and a nonzero value already
        // exists; `&&` binds tighter than `||`.
        if (value.forgedElement == WeaponElement.None || !force && value.forgedElementValue != 0) return
        val type = value.baseWeaponType
        val rarity = value.baseRarity
        // Falls back to 0 when the database has no Artian base for this type and rarity.
        val defaultValue = gameDb.artianBase(type, rarity)?.forgedElementValue ?: 0
        _uiState.update { it.copy(forgedElementValue = defaultValue) }
    }

    private fun recompute() {
        // Applicable bonuses, valid tiers and the normalized config are derived first, so the
        // preview and `canSave` are computed from normalized state rather than raw input.
        _uiState.update { value ->
            val applicable = applicableBonuses(value.baseWeaponType)
            val updated = value.copy(
                config = normalized(value.config, value.baseWeaponType),
                applicableBonuses = applicable,
                gogmaValidTiers = gogmaValidTiers(value.baseWeaponType),
            )
            val preview = updated.resolvedPreviewWeaponItem(gameDb)
            updated.copy(
                previewWeapon = preview?.resolved,
                previewWeaponItem = preview,
                canSave = isValid(updated),
            )
        }
    }

    /**
     * Both config kinds require the basic budget to hold. Base also needs the total base stacks
     * within the base budget. Gogma also needs the slot count within the limit and no per-type cap
     * or duplicate-pair violation, as reported by the state.
     */
    private fun isValid(state: ArtianWeaponEditorUiState): Boolean = when (state.config) {
        is ArtianConfig.Base ->
            !state.basicBudgetViolation && state.totalBaseStacks <= state.baseSlotBudget
        is ArtianConfig.Gogma ->
            !state.basicBudgetViolation && state.gogmaSlots.size <= state.gogmaSlotCount &&
                !state.gogmaTypeCapViolation && !state.gogmaDuplicatePairViolation
    }

    private fun normalized(config: ArtianConfig, type: WeaponType): ArtianConfig {
        val applicable = applicableBonuses(type)
        // Basic stacks may only use bonuses that both apply to the type and are basic
        // reinforcement cases.
        val basicApplicable = applicable.filter { it in ReinforcementBonus.basicReinforcementCases }
        return when (config) {
            is ArtianConfig.Base -> config.copy(
                stacks = normalizedBaseStacks(config.stacks, applicable, _uiState.value.baseSlotBudget),
                basicStacks = normalizedStacks(config.basicStacks, basicApplicable, _uiState.value.basicSlotBudget),
            )
            is ArtianConfig.Gogma -> config.copy(
                slots = completeGogmaSlots(config.slots, applicable, _uiState.value.gogmaSlotCount),
                basicStacks = normalizedStacks(config.basicStacks, basicApplicable, _uiState.value.basicSlotBudget),
            )
        }
    }

    /**
     * Reads the draft through the state's current basic bonuses and budget. That is why callers
     * update the draft before calling it.
     */
    private fun basicStacks(): List<ReinforcementStack> = normalizedStacks(
        basicStackDraft,
        _uiState.value.basicReinforcementBonuses,
        _uiState.value.basicSlotBudget,
    )

    private fun baseStacks(): List<ReinforcementStack> = normalizedBaseStacks(
        baseStackDraft,
        _uiState.value.applicableBonuses,
        _uiState.value.baseSlotBudget,
    )

    /**
     * A bonus applies to a type when the database gives it a positive per-stack value.
     */
    private fun applicableBonuses(type: WeaponType): List<ReinforcementBonus> =
        ReinforcementBonus.entries.filter { gameDb.artianReinforcementPerStack(type, it) > 0 }

    /**
     * A tier is valid when its Gogma value is positive. Bonuses with no such tier map to an empty
     * list.
     */
    private fun gogmaValidTiers(type: WeaponType): Map<ReinforcementBonus, List<ReinforcementTier>> =
        ReinforcementBonus.entries.associateWith { bonus ->
            ReinforcementTier.entries.filter { gameDb.artianGogmaTier(type, bonus, it) > 0 }
        }

    /**
     * This currently applies exactly the same rules as `normalizedStacks`.
     */
    private fun normalizedBaseStacks(
        stacks: List<ReinforcementStack>,
        applicable: List<ReinforcementBonus>,
        slotBudget: Int,
    ): List<ReinforcementStack> = normalizedStacks(stacks, applicable, slotBudget)

    /**
     * Drops stacks with inapplicable bonuses or counts of zero or less. Each remaining count is
     * capped at `min(stackingCap, slotBudget)`, so Attack×5 with cap 3 and budget 7 becomes 3. The
     * result is sorted by applicable order; the sort is stable, so ties keep their input order.
     */
    private fun normalizedStacks(
        stacks: List<ReinforcementStack>,
        applicable: List<ReinforcementBonus>,
        slotBudget: Int,
    ): List<ReinforcementStack> = stacks
        .filter { it.bonus in applicable && it.count > 0 }
        .map { it.copy(count = minOf(it.count, minOf(it.bonus.stackingCap, slotBudget))) }
        .sortedBy { stack -> applicable.indexOf(stack.bonus).takeIf { it >= 0 } ?: Int.MAX_VALUE }

    private fun basicStacks(config: ArtianConfig): List<ReinforcementStack> = when (config) {
        is ArtianConfig.Base -> config.basicStacks
        is ArtianConfig.Gogma -> config.basicStacks
    }

    private fun withBasicStacks(config: ArtianConfig, stacks: List<ReinforcementStack>): ArtianConfig = when (config) {
        is ArtianConfig.Base -> config.copy(basicStacks = stacks)
        is ArtianConfig.Gogma -> config.copy(basicStacks = stacks)
    }

    /**
     * Always returns exactly `gogmaSlotCount` slots, keeping existing ones by position and filling
     * the rest with the fallback slot.
     */
    private fun ensureSlots(slots: List<GogmaSlot>): List<GogmaSlot> {
        val fallback = fallbackSlot()
        return List(_uiState.value.gogmaSlotCount) { index -> slots.getOrNull(index) ?: fallback }
    }

    /**
     * Uses the first applicable bonus at tier I, or Attack when the type has no applicable bonus.
     */
    private fun fallbackSlot(): GogmaSlot = GogmaSlot(
        bonus = _uiState.value.applicableBonuses.firstOrNull() ?: ReinforcementBonus.Attack,
        tier = ReinforcementTier.I,
    )

    private fun completeGogmaSlots(
        slots: List<GogmaSlot>,
        applicable: List<ReinforcementBonus>,
        slotCount: Int,
    ): List<GogmaSlot> {
        // The user's slots are kept in order up to `slotCount` and are not checked against
        // stacking caps; only the filling below respects caps.
        val usable = slots.filter { it.bonus in applicable }.take(slotCount).toMutableList()
        val defaults = defaultGogmaSlots(applicable, slotCount)
        val allowed = applicable.flatMap { bonus -> ReinforcementTier.entries.map { GogmaSlot(bonus, it) } }
        // Fill the remaining slots from the defaults first, then from every applicable bonus/tier pair.
        for (slot in defaults + allowed) {
            if (usable.size >= slotCount) break
            val sameBonus = usable.count { it.bonus == slot.bonus }
            val samePair = usable.count { it == slot }
            // A candidate is added only while its bonus is under its `stackingCap` and the
            // identical bonus/tier pair appears fewer than twice. So a fully used Attack cap makes
            // every further Attack pair be skipped in favour of the next bonus.
            if (sameBonus < slot.bonus.stackingCap && samePair < 2) usable.add(slot)
        }
        return usable.take(slotCount)
    }

    private fun defaultGogmaSlots(
        applicableBonuses: List<ReinforcementBonus>,
        slotCount: Int = _uiState.value.gogmaSlotCount,
    ): List<GogmaSlot> {
        // At most three bonus families are picked, in this fixed priority order, from those that
        // apply to the type.
        val families = listOf(
            ReinforcementBonus.Attack,
            ReinforcementBonus.Affinity,
            ReinforcementBonus.Element,
            ReinforcementBonus.Sharpness,
            ReinforcementBonus.Capacity,
        ).filter { it in applicableBonuses }.take(3)
        // The families receive 2, 2 and 1 EX slots. For example, if Element and Capacity do not
        // apply, this gives Attack EX×2, Affinity EX×2 and Sharpness EX. With fewer than three
        // families, `zip` yields fewer slots.
        var slots = families.zip(listOf(2, 2, 1)).flatMap { (bonus, repeat) ->
            List(repeat) { GogmaSlot(bonus, ReinforcementTier.EX) }
        }.toMutableList()
        val fallbackBonus = applicableBonuses.firstOrNull() ?: ReinforcementBonus.Attack
        val fallbackTiers = listOf(ReinforcementTier.III, ReinforcementTier.II, ReinforcementTier.I)
        var index = 0
        // Remaining slots use the first applicable bonus with tiers cycling III, II, I. A count of
        // 7 after five defaults adds III, then II.
        while (slots.size < slotCount) {
            slots.add(GogmaSlot(fallbackBonus, fallbackTiers[index % fallbackTiers.size]))
            index++
        }
        return slots.take(slotCount)
    }

    private fun persistPreferredType(type: WeaponType) {
        // Fire-and-forget: the caller does not wait, and a failure becomes an error event.
        viewModelScope.launch {
            runCatching { appPreferences.setPreferredWeaponType(type.rawValue) }
                .onFailure { reportError(it) }
        }
    }

    private suspend fun reportError(t: Throwable) {
        // The error is both stored in the state and emitted, so it stays visible even when no
        // event collector is active.
        val error = AppError.from(context, t)
        _uiState.update { it.copy(error = error) }
        _events.emit(ArtianWeaponEditorEvent.ShowError(error))
    }
}
