/*
 * Builds the skill screen's state once from the game database and saved preferences, then holds it
 * in one state flow that each handler changes by copying. Handlers only set fields; the state
 * derives the visible list from them. Weapon type and level display apply at once and are saved
 * afterwards, favourites stream in from the repository, and navigation and failures leave through
 * a separate event flow.
 */
package com.mivono.redgaugewilds.ui.skills

import android.content.Context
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
 * Every skill of the game data with its filters. The weapon type and "show levels" are kept in the
 * app preferences; the other filters live only as long as the screen.
 */
@HiltViewModel
class SkillListViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val gameDb: GameDatabase,
    private val favorites: FavoriteRepository,
    private val appPreferences: AppPreferencesRepository,
) : ViewModel() {

    /**
     * Static data and the stored preferences load synchronously here. An empty or unknown stored
     * weapon type means no weapon filter.
     */
    private val _uiState = MutableStateFlow(
        gameDb.allSkills().let { skills ->
            val weaponType = WeaponType.fromRaw(appPreferences.skillListWeaponType())
            // Skills without a decoration level are left out of the map, so for skills A at level
            // 2 and B with none it holds only A=2, and B's lookup gives null.
            SkillListUiState(
                skills = skills,
                skillSlotLevels = skills.mapNotNull { skill ->
                    gameDb.decorationLevelForSkill(skill.name)?.let { skill.name to it }
                }.toMap(),
                skillBonusNames = skills.associate { it.name to skillBonusNamesForSkill(gameDb, it) },
                typeDisplayNames = SkillType.entries.associateWith { gameDb.displayName(it) },
                weaponTypeDisplayNames = WeaponType.entries.associateWith { gameDb.displayName(it) },
                weaponTypeFilter = weaponType,
                recommendedSkills = weaponType?.let { gameDb.recommendedSkills(it) },
                showLevels = appPreferences.skillDisplayLevels(),
            )
        },
    )
    val uiState: StateFlow<SkillListUiState> = _uiState.asStateFlow()

    /** With no replay, an event emitted while nothing collects is dropped. */
    private val _events = MutableSharedFlow<SkillListEvent>()
    val events: SharedFlow<SkillListEvent> = _events.asSharedFlow()

    /**
     * Collected for the view model's lifetime; isLoaded turns true with the first favourite set or
     * with a failure, so loading ends either way, but after a failure the flow stops and
     * favourites no longer update.
     */
    init {
        viewModelScope.launch {
            favorites.observeFavoriteSkills()
                .catch { t ->
                    _uiState.update { it.copy(isLoaded = true) }
                    // The state is updated first because the event emit can suspend while the
                    // screen is still showing an earlier snackbar.
                    reportError(t)
                }
                .collect { names -> _uiState.update { it.copy(favoriteNames = names, isLoaded = true) } }
        }
    }

    fun onSearchQueryChange(query: String) = _uiState.update { it.copy(searchQuery = query) }

    fun onTypeFilterChange(type: SkillType?) = _uiState.update { it.copy(typeFilter = type) }

    /**
     * Stored as given even for set or group skills; the state ignores it there through its
     * effective level filter.
     */
    fun onLevelFilterChange(level: Int?) = _uiState.update { it.copy(levelFilter = level) }

    fun onShowFavoritesOnlyChange(value: Boolean) = _uiState.update { it.copy(showFavoritesOnly = value) }

    /** The filter changes at once and stays even if saving it fails; the failure is reported. */
    fun onWeaponTypeFilterChange(type: WeaponType?) {
        _uiState.update {
            // Recommended skills are fetched in the same update as the filter, so the two never
            // disagree; a null type clears both.
            it.copy(weaponTypeFilter = type, recommendedSkills = type?.let { t -> gameDb.recommendedSkills(t) })
        }
        viewModelScope.launch {
            // A null type is saved as an empty string, which the constructor reads back as no
            // filter.
            runCatching { appPreferences.setSkillListWeaponType(type?.rawValue.orEmpty()) }
                .onFailure { reportError(it) }
        }
    }

    fun onShowLevelsChange(show: Boolean) {
        _uiState.update { it.copy(showLevels = show) }
        viewModelScope.launch {
            runCatching { appPreferences.setSkillDisplayLevels(show) }
                .onFailure { reportError(it) }
        }
    }

    fun onFavoriteToggle(name: String) {
        // Nothing changes the state here; favoriteNames updates only when the repository flow
        // emits again.
        viewModelScope.launch {
            // The new value is the negation of the last collected favourites.
            val newValue = name !in _uiState.value.favoriteNames
            runCatching { favorites.toggleSkill(name, newValue) }
                .onFailure { reportError(it) }
        }
    }

    fun onSkillClick(name: String) {
        // Launched because emit suspends until the collector takes the event.
        viewModelScope.launch { _events.emit(SkillListEvent.NavigateToSkill(name)) }
    }

    private suspend fun reportError(t: Throwable) {
        _events.emit(SkillListEvent.ShowError(AppError.from(context, t)))
    }
}
