package com.mivono.redgaugewilds.ui.picker

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.data.repository.AppPreferencesRepository
import com.mivono.redgaugewilds.data.repository.FavoriteRepository
import com.mivono.redgaugewilds.model.AppError
import com.mivono.redgaugewilds.model.SkillType
import com.mivono.redgaugewilds.model.WeaponType
import com.mivono.redgaugewilds.ui.components.skillBonusNamesForSkill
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
 * Skills for the skill level picker: every skill with its decoration slot level, bonus names and
 * the recommendations per weapon type, read from the game data once; favourites follow the
 * repository. The selections themselves live in the screen and travel through the back stack.
 */
@HiltViewModel
class SkillLevelPickerViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val context: Context,
    gameDb: GameDatabase,
    private val favorites: FavoriteRepository,
    private val appPreferences: AppPreferencesRepository,
) : ViewModel() {

    /**
     * The game data loads synchronously here, on whichever thread creates this ViewModel. A skill
     * no decoration carries has no slot level entry.
     */
    private val _uiState = MutableStateFlow(
        gameDb.allSkills().let { skills ->
            SkillLevelPickerUiState(
                skills = skills,
                skillSlotLevels = skills
                    .mapNotNull { skill -> gameDb.decorationLevelForSkill(skill.name)?.let { skill.name to it } }
                    .toMap(),
                skillBonusNames = skills.associate { it.name to skillBonusNamesForSkill(gameDb, it) },
                typeDisplayNames = SkillType.entries.associateWith(gameDb::displayName),
                recommendedByWeaponType = WeaponType.entries.associateWith(gameDb::recommendedSkills),
                showRecommended = appPreferences.showRecommendedSkills(),
            )
        },
    )
    val uiState: StateFlow<SkillLevelPickerUiState> = _uiState.asStateFlow()

    /**
     * No replay and no buffer, so an event emitted while nothing collects is dropped.
     */
    private val _events = MutableSharedFlow<SkillLevelPickerEvent>()
    val events: SharedFlow<SkillLevelPickerEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            // isLoaded turns true with the first favourites, so the list never shows without them.
            favorites.observeFavoriteSkills()
                .catch { reportError(it) }
                .collect { names -> _uiState.update { it.copy(favoriteNames = names, isLoaded = true) } }
        }
    }

    fun onFavoriteToggle(skillName: String) {
        viewModelScope.launch {
            val newValue = skillName !in _uiState.value.favoriteNames
            runCatching { favorites.toggleSkill(skillName, newValue) }.onFailure { reportError(it) }
        }
    }

    /**
     * The toggle changes at once and stays even if saving it fails; the failure is only reported.
     */
    fun onShowRecommendedChange(value: Boolean) {
        _uiState.update { it.copy(showRecommended = value) }
        viewModelScope.launch {
            runCatching { appPreferences.setShowRecommendedSkills(value) }.onFailure { reportError(it) }
        }
    }

    private suspend fun reportError(t: Throwable) {
        _events.emit(SkillLevelPickerEvent.ShowError(AppError.from(context, t)))
    }
}
