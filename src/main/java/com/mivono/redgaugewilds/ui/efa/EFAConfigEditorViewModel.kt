package com.mivono.redgaugewilds.ui.efa

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.data.repository.AppPreferencesRepository
import com.mivono.redgaugewilds.data.repository.EFAConfigRepository
import com.mivono.redgaugewilds.model.EFAConfig
import com.mivono.redgaugewilds.model.HitzoneTarget
import com.mivono.redgaugewilds.model.Hitzones
import com.mivono.redgaugewilds.model.MotionValue
import com.mivono.redgaugewilds.model.MotionValueSelection
import com.mivono.redgaugewilds.model.SharpnessMode
import com.mivono.redgaugewilds.model.Skill
import com.mivono.redgaugewilds.model.SkillUptime
import com.mivono.redgaugewilds.model.WeaponType
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Creates or edits one EFA configuration. The route's `id` names the config to edit; without one
 * (or with an unknown one) the editor starts a new config from the preferred weapon type and its
 * preferred motion value.
 */
@HiltViewModel
class EFAConfigEditorViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    savedStateHandle: SavedStateHandle,
    private val repository: EFAConfigRepository,
    private val gameDb: GameDatabase,
    private val appPreferences: AppPreferencesRepository,
) : ViewModel() {

    /** An absent or unparsable id means a new config. */
    private val editingId: UUID? = savedStateHandle.get<String>("id")?.let { raw ->
        runCatching { UUID.fromString(raw) }.getOrNull()
    }

    /** A new config gets its id once, so saving it twice updates the same row. */
    private val configId: UUID = editingId ?: UUID.randomUUID()

    private val _uiState = MutableStateFlow(initialState())
    val uiState: StateFlow<EFAConfigEditorUiState> = _uiState.asStateFlow()

    /** With no replay or buffer, an event emitted while nothing collects is lost. */
    private val _events = MutableSharedFlow<EFAConfigEditorEvent>()
    val events: SharedFlow<EFAConfigEditorEvent> = _events.asSharedFlow()

    val physicalHitzoneThreshold: Int = gameDb.physicalHitzoneThreshold()
    val elementHitzoneThreshold: Int = gameDb.elementHitzoneThreshold()

    init {
        if (editingId != null) {
            viewModelScope.launch {
                // A config that fails to load or no longer resolves leaves the new-config state.
                runCatching { repository.findById(editingId) }.getOrNull()?.let { config ->
                    _uiState.update { state ->
                        state.copy(
                            name = config.name,
                            weaponType = config.weaponType,
                            weaponStates = gameDb.weaponStates(config.weaponType),
                            weaponStateId = config.weaponStateId,
                            target = config.target,
                            targetDisplayName = gameDb.targetDisplayName(config.target),
                            sharpnessMode = config.sharpnessMode,
                            motionValue = config.motionValue,
                            itemBonuses = config.itemBonuses,
                            skillUptimes = config.skillUptimes,
                        )
                    }
                }
            }
        }
    }

    private fun initialState(): EFAConfigEditorUiState {
        val type = WeaponType.fromRaw(appPreferences.preferredWeaponType()) ?: WeaponType.GreatSword
        val skills = gameDb.allSkills()
        return EFAConfigEditorUiState(
            isNew = editingId == null,
            weaponType = type,
            typeDisplayNames = WeaponType.entries.associateWith { gameDb.displayName(it) },
            weaponStates = gameDb.weaponStates(type),
            motionValue = appPreferences.preferredMotionValue(type.rawValue),
            itemOptions = ITEM_NAMES.map { gameDb.item(it) },
            conditionalSkills = skills.filter { it.hasConditionalEfa },
            fortifySkill = skills.firstOrNull { it.isFortify() },
        )
    }

    fun onNameChange(name: String) {
        _uiState.update { it.copy(name = name) }
    }

    /** The state resets to "none" and the move to the new type's preferred one. */
    fun onWeaponTypeChange(type: WeaponType) {
        _uiState.update {
            it.copy(
                weaponType = type,
                weaponStates = gameDb.weaponStates(type),
                weaponStateId = "none",
                motionValue = appPreferences.preferredMotionValue(type.rawValue),
            )
        }
    }

    fun onWeaponStateChange(stateId: String) {
        _uiState.update { it.copy(weaponStateId = stateId) }
    }

    fun onTargetChange(target: HitzoneTarget) {
        _uiState.update { it.copy(target = target, targetDisplayName = gameDb.targetDisplayName(target)) }
    }

    fun onSharpnessModeChange(mode: SharpnessMode) {
        _uiState.update { it.copy(sharpnessMode = mode) }
    }

    /** The pick also becomes the weapon type's preferred motion value for later configs. */
    fun onMotionValueChange(selection: MotionValueSelection) {
        val type = _uiState.value.weaponType
        _uiState.update { it.copy(motionValue = selection) }
        viewModelScope.launch { appPreferences.setPreferredMotionValue(type.rawValue, selection) }
    }

    fun onItemEnabled(name: String, enabled: Boolean) {
        _uiState.update { state ->
            val others = state.itemBonuses.filterNot { it.name == name }
            state.copy(itemBonuses = if (enabled) others + gameDb.item(name) else others)
        }
    }

    /** At most one item of a family is taken; a null pick removes the family. */
    fun onItemFamilySelected(family: List<String>, selected: String?) {
        _uiState.update { state ->
            state.copy(
                itemBonuses = state.itemBonuses.filterNot { it.name in family } +
                    listOfNotNull(selected?.let { gameDb.item(it) }),
            )
        }
    }

    /** Uptimes stay within 0..1, and the fortify skill's cart count within 0..2. */
    fun onSkillUptimeChange(skill: Skill, uptime: Double) {
        _uiState.update { state ->
            val max = if (skill.name == state.fortifySkill?.name) 2.0 else 1.0
            state.copy(skillUptimes = state.skillUptimes.with(skill, uptime.coerceIn(0.0, max)))
        }
    }

    /** Moves every conditional skill's uptime by [delta], within 0..1; the cart count stays. */
    fun onAdjustAllUptimes(delta: Double) {
        _uiState.update { state ->
            state.copy(
                skillUptimes = state.conditionalSkills.fold(state.skillUptimes) { uptimes, skill ->
                    val current = uptimes.firstOrNull { it.skill.name == skill.name }?.uptime ?: 0.0
                    uptimes.with(skill, (current + delta).coerceIn(0.0, 1.0))
                },
            )
        }
    }

    /**
     * Saves the config once a target and a move are set. A blank name is saved as "Untitled". A
     * name that another config holds is reported with a free suggestion, unless [asCopy] keeps
     * both configs under that name.
     */
    fun onSaveClick(asCopy: Boolean = false) {
        val state = _uiState.value
        viewModelScope.launch {
            val motionValue = state.motionValue
            when {
                state.targetDisplayName == null -> _events.emit(EFAConfigEditorEvent.HitzoneNotSet)
                motionValue == null -> _events.emit(EFAConfigEditorEvent.MotionValueNotSet)
                else -> {
                    val name = state.name.trim().ifEmpty { context.getString(R.string.common_untitled) }
                    val taken = repository.observeConfigs().first()
                        .filter { it.id != configId }
                        .mapTo(HashSet()) { it.name }
                    if (!asCopy && name in taken) {
                        val suggested = generateSequence(2) { it + 1 }.map { "$name ($it)" }.first { it !in taken }
                        _events.emit(EFAConfigEditorEvent.NameTaken(suggested))
                    } else {
                        repository.save(
                            EFAConfig(
                                id = configId,
                                name = name,
                                weaponType = state.weaponType,
                                weaponStateId = state.weaponStateId,
                                target = state.target,
                                sharpnessMode = state.sharpnessMode,
                                motionValue = motionValue,
                                skillUptimes = state.skillUptimes,
                                itemBonuses = state.itemBonuses,
                            ),
                        )
                        _events.emit(EFAConfigEditorEvent.Saved(configId))
                    }
                }
            }
        }
    }

    fun motionValues(type: WeaponType): List<MotionValue> = gameDb.motionValues(type)

    /** Long Sword names its state gauge; other weapon types use their own name. */
    fun weaponStateLabel(type: WeaponType): String =
        if (type == WeaponType.LongSword) gameDb.term("weapon_state:long_sword:label") else gameDb.displayName(type)

    private companion object {
        /** The items the editor offers, and the "Food Attack" family label, as named in the game data. */
        val ITEM_NAMES = listOf(
            "Powercharm", "Demondrug", "Mega Demondrug", "Might Seed", "Might Pill",
            "Demon Powder", "Food Attack", "Food Attack (S)", "Food Attack (L)",
        )
    }
}

/** Replaces the skill's entry in place, or appends one. */
private fun List<SkillUptime>.with(skill: Skill, uptime: Double): List<SkillUptime> =
    if (any { it.skill.name == skill.name }) {
        map { if (it.skill.name == skill.name) SkillUptime(skill, uptime) else it }
    } else {
        this + SkillUptime(skill, uptime)
    }

/**
 * "Monster · Part" for a monster target, blank for a custom one with any hitzone value, and null
 * while no target is set.
 */
internal fun GameDatabase.targetDisplayName(target: HitzoneTarget): String? {
    val monsterName = target.monsterName
    return when {
        monsterName != null -> listOfNotNull(
            monster(monsterName)?.localizedName ?: monsterName,
            target.partName?.let { monsterPartName(it) ?: it },
        ).joinToString(" · ")
        target.hitzones != Hitzones() -> ""
        else -> null
    }
}
