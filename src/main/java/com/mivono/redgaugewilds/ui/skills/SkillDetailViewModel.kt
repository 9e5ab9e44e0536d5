/*
 * Backs the skill detail screen with two paths. The name from the navigation arguments drives one
 * round of GameDatabase lookups when the view model is built. The favourite skills of
 * FavoriteRepository are observed for the view model's whole life to keep isFavorited current. A
 * toggle only writes to the repository and leaves the flag to the next emission of that flow.
 * Failures on both paths go through reportError, which records the error in the state and also
 * emits it as an event.
 */
package com.mivono.redgaugewilds.ui.skills

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.data.repository.FavoriteRepository
import com.mivono.redgaugewilds.model.AppError
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * One skill and everything that grants it: weapons, armor pieces, decorations, charms, and set and
 * group bonuses. Only the favourite state changes while the screen is open.
 */
@HiltViewModel
class SkillDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val context: Context,
    gameDb: GameDatabase,
    private val favorites: FavoriteRepository,
) : ViewModel() {

    /**
     * This throws IllegalStateException when the navigation arguments hold no "name", so the view
     * model cannot be built without one.
     */
    private val skillName: String = checkNotNull(savedStateHandle["name"])

    /** The sources are queried synchronously once here; an unknown name leaves skill null. */
    private val _uiState = MutableStateFlow(
        SkillDetailUiState(
            skillName = skillName,
            skill = gameDb.skill(skillName),
            charms = gameDb.charmsWithSkill(skillName),
            decorations = gameDb.decorationsWithSkill(skillName),
            weapons = gameDb.weaponsWithSkill(skillName),
            armors = gameDb.armorsWithSkill(skillName),
            setBonuses = gameDb.setBonusesWithSkill(skillName),
            groupBonuses = gameDb.groupBonusesWithSkill(skillName),
        ),
    )
    val uiState: StateFlow<SkillDetailUiState> = _uiState.asStateFlow()

    /** With no replay, an event emitted while nothing collects is dropped. */
    private val _events = MutableSharedFlow<SkillDetailEvent>()
    val events: SharedFlow<SkillDetailEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            // Once catch runs, the flow ends and isFavorited stops following the repository.
            // isLoaded is still set, so the screen leaves its loading state.
            favorites.observeFavoriteSkills()
                .catch { t ->
                    _uiState.update { it.copy(isLoaded = true) }
                    reportError(t)
                }
                .collect { names -> _uiState.update { it.copy(isFavorited = skillName in names, isLoaded = true) } }
        }
    }

    fun onFavoriteToggle() {
        viewModelScope.launch {
            // The state is not flipped here; isFavorited changes only when the observed favourites
            // emit again.
            val newValue = !_uiState.value.isFavorited
            runCatching { favorites.toggleSkill(skillName, newValue) }
                .onFailure { reportError(it) }
        }
    }

    /**
     * The error stays in the state even when the event is dropped because nothing is collecting.
     */
    private suspend fun reportError(t: Throwable) {
        val error = AppError.from(context, t)
        _uiState.update { it.copy(error = error) }
        _events.emit(SkillDetailEvent.ShowError(error))
    }
}
