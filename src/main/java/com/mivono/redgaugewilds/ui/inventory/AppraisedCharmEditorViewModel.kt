/*
 * Holds the editor state for an appraised charm in a StateFlow, and each user action replaces it
 * with an updated copy. Skills come in and go out as JSON lists of CompactSkillLevel, matched to
 * the game database by skill name. Saving builds a charm with a new UUID and the current time. It
 * checks the charm's contentKey against the latest repository list gathered in init, then reports
 * the result as events on a SharedFlow.
 */
package com.mivono.redgaugewilds.ui.inventory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.data.repository.AppraisedCharmRepository
import com.mivono.redgaugewilds.data.share.shareJson
import com.mivono.redgaugewilds.model.AppError
import com.mivono.redgaugewilds.model.AppraisedCharm
import com.mivono.redgaugewilds.model.CompactSkillLevel
import com.mivono.redgaugewilds.model.DecorationType
import com.mivono.redgaugewilds.model.SkillLevel
import com.mivono.redgaugewilds.model.appraisedCharm
import com.mivono.redgaugewilds.model.skillLevelDisplayComparator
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
import kotlinx.serialization.builtins.ListSerializer

@HiltViewModel
class AppraisedCharmEditorViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: AppraisedCharmRepository,
    private val gameDb: GameDatabase,
) : ViewModel() {

    private val _uiState = MutableStateFlow(AppraisedCharmEditorUiState())
    val uiState: StateFlow<AppraisedCharmEditorUiState> = _uiState.asStateFlow()

    /**
     * With no replay or buffer, an event emitted while no collector is active is lost, and emit
     * suspends until the active collectors take it.
     */
    private val _events = MutableSharedFlow<AppraisedCharmEditorEvent>()
    val events: SharedFlow<AppraisedCharmEditorEvent> = _events.asSharedFlow()

    /**
     * This is the last list the repository emitted. It stays empty until the first emission, so a
     * duplicate check made before then matches nothing.
     */
    private var existing: List<AppraisedCharm> = emptyList()

    init {
        viewModelScope.launch {
            repository.observeAll().collect { existing = it }
        }
    }

    fun decorationTypeName(type: DecorationType): String = gameDb.displayName(type)

    /**
     * Replaces the skill list as a whole. JSON that fails to decode leaves the state unchanged.
     * Entries whose name the database doesn't resolve are dropped, as are levels of zero or below.
     */
    fun applySkillSelections(json: String) {
        val decoded = runCatching {
            shareJson.decodeFromString(
                ListSerializer(CompactSkillLevel.serializer()),
                json
            )
        }.getOrNull() ?: return
        val rebuilt = decoded
            .mapNotNull { item ->
                val skill = gameDb.skill(item.skillName) ?: return@mapNotNull null
                SkillLevel(skill, item.level)
            }
            .filter { it.level > 0 }
            .sortedWith(skillLevelDisplayComparator)
        _uiState.update { it.copy(skills = rebuilt) }
    }

    /**
     * Removes every entry with that skill name; an unknown name leaves the list unchanged.
     */
    fun onSkillRemove(skillName: String) {
        _uiState.update { state ->
            state.copy(skills = state.skills.filterNot { it.skill.name == skillName })
        }
    }

    /**
     * Reverses applySkillSelections by encoding the current skills by name and level, in their
     * shown order.
     */
    fun currentSkillsSeedJson(): String = shareJson.encodeToString(
        ListSerializer(CompactSkillLevel.serializer()),
        _uiState.value.skills.map { CompactSkillLevel(it.skill.name, it.level) },
    )

    fun onAddSlot(type: DecorationType, level: Int) {
        _uiState.update { state ->
            when (type) {
                DecorationType.Weapon -> {
                    // An existing weapon slot is always replaced with the new level, but a first
                    // one is added only while slotsFull is false.
                    if (state.weaponSlot == null && state.slotsFull) {
                        state
                    } else {
                        state.copy(weaponSlot = level)
                    }
                }
                DecorationType.Equipment -> {
                    if (state.slotsFull) {
                        state
                    } else {
                        // Kept in descending order; for example, adding 2 to [3, 1] gives [3, 2,
                        // 1].
                        state.copy(
                            equipmentSlots = (state.equipmentSlots + level).sortedDescending()
                        )
                    }
                }
            }
        }
    }

    fun onRemoveWeaponSlot() {
        _uiState.update { it.copy(weaponSlot = null) }
    }

    /**
     * The index refers to the sorted equipmentSlots list, and an index out of range is ignored.
     */
    fun onRemoveEquipmentSlot(index: Int) {
        _uiState.update { state ->
            if (index !in state.equipmentSlots.indices) {
                state
            } else {
                state.copy(
                    equipmentSlots = state.equipmentSlots.toMutableList().also { it.removeAt(index) }
                )
            }
        }
    }

    fun onSaveClick() {
        val state = _uiState.value
        // Ignores the call while canSave is false or a save is running, so repeated taps don't
        // start parallel saves.
        if (!state.canSave || state.isSaving) return
        val charm = appraisedCharm(
            id = UUID.randomUUID(),
            skills = state.skills,
            equipmentSlots = state.equipmentSlots,
            weaponSlot = state.weaponSlot,
            createTime = Instant.now(),
        )
        // An identical charm is already stored; treat it as saved.
        if (existing.any { it.contentKey == charm.contentKey }) {
            // Launched because emit suspends; isSaving is never set on this path.
            viewModelScope.launch { _events.emit(AppraisedCharmEditorEvent.SaveSucceeded) }
            return
        }
        // Set before launching, so a second tap during the save is rejected by the check above.
        _uiState.update { it.copy(isSaving = true) }
        viewModelScope.launch {
            runCatching {
                repository.save(charm)
                _events.emit(AppraisedCharmEditorEvent.SaveSucceeded)
            }
                .onFailure { error ->
                    val appError = AppError.from(context, error)
                    // The error is kept in state, where it persists, and also emitted, where a
                    // collector sees it once.
                    _uiState.update { it.copy(isSaving = false, error = appError) }
                    _events.emit(AppraisedCharmEditorEvent.ShowError(appError))
                }
        }
    }
}
