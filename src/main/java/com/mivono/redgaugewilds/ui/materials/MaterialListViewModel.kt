package com.mivono.redgaugewilds.ui.materials

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.data.repository.FavoriteRepository
import com.mivono.redgaugewilds.model.AppError
import com.mivono.redgaugewilds.model.Material
import com.mivono.redgaugewilds.model.MaterialSourceKind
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
 * Materials of the game data with their filters (category, source kind, favourites, text) and the
 * user's favourite materials.
 */
@HiltViewModel
class MaterialListViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    gameDb: GameDatabase,
    private val favorites: FavoriteRepository,
) : ViewModel() {

    /**
     * The static data loads synchronously here. allMaterials has no stable order, so the list is
     * sorted by rarity, then localized name.
     */
    private val _uiState = MutableStateFlow(
        gameDb.allMaterials()
            .sortedWith(compareBy<Material> { it.rarity }.thenBy { it.localizedName })
            .let { materials ->
                MaterialListUiState(
                    materials = materials,
                    categories = materials.mapNotNull { it.category }.distinct(),
                    sourceKinds = materials.associate { it.name to gameDb.materialSourceKinds(it.name) },
                )
            },
    )
    val uiState: StateFlow<MaterialListUiState> = _uiState.asStateFlow()

    /** With no replay, an error emitted while nothing collects is dropped. */
    private val _errors = MutableSharedFlow<AppError>()
    val errors: SharedFlow<AppError> = _errors.asSharedFlow()

    init {
        viewModelScope.launch {
            // A failure ends the flow; the error then replaces the list.
            favorites.observeFavoriteMaterials()
                .catch { t ->
                    val err = AppError.from(context, t)
                    _uiState.update { it.copy(error = err, isLoaded = true) }
                    _errors.emit(err)
                }
                .collect { names -> _uiState.update { it.copy(favoriteNames = names, isLoaded = true) } }
        }
    }

    fun onSearchQueryChange(query: String) = _uiState.update { it.copy(searchQuery = query) }

    /** Null clears the filter. */
    fun onCategoryChange(category: String?) = _uiState.update { it.copy(categoryFilter = category) }

    fun onSourceChange(source: MaterialSourceKind?) = _uiState.update { it.copy(sourceFilter = source) }

    fun onShowFavoritesOnly(value: Boolean) = _uiState.update { it.copy(showFavoritesOnly = value) }

    fun onFavoriteToggle(name: String) {
        viewModelScope.launch {
            // The new value is the negation of the last collected favourites.
            val newValue = name !in _uiState.value.favoriteNames
            runCatching { favorites.toggleMaterial(name, newValue) }
                .onFailure { _errors.emit(AppError.from(context, it)) }
        }
    }
}
