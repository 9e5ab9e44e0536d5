/*
 * Backs a decoration list screen. The state starts from the game database's decoration list and
 * type display names. A combined stream of owned counts and favorite names then keeps those two
 * fields current. Filter setters change single fields of the same state through atomic updates.
 * Count and favorite writes go to the repositories in coroutines and show up only when those
 * streams emit again. Every failure, from the streams or from a write, goes through reportError,
 * which stores it in state and emits it as a one-off event.
 */
package com.mivono.redgaugewilds.ui.inventory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.data.repository.FavoriteRepository
import com.mivono.redgaugewilds.data.repository.InventoryRepository
import com.mivono.redgaugewilds.model.AppError
import com.mivono.redgaugewilds.model.DecorationType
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
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 装饰品列表 VM：
 *  - 装饰品静态数据走 [GameDatabase]，同步载入。
 *  - 用户数量与收藏走响应式流。
 *  - 数量更新 / 收藏切换是单条写入。
 */
@HiltViewModel
class DecorationListViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val inventory: InventoryRepository, private val favorites: FavoriteRepository, private val gameDb: GameDatabase,
) : ViewModel() {
    /**
     * Built while the ViewModel is constructed, so the database reads run on the creating thread;
     * typeDisplayNames holds one entry for every DecorationType value.
     */
    private val _uiState = MutableStateFlow(
        DecorationListUiState(
            allDecorations = gameDb.allDecorations(),
            typeDisplayNames = DecorationType.entries.associateWith { gameDb.displayName(it) },
        ),
    )
    val uiState: StateFlow<DecorationListUiState> = _uiState.asStateFlow()

    /**
     * A MutableSharedFlow with default settings has no replay, so an error emitted while nothing
     * collects is dropped; the error field in uiState still keeps it.
     */
    private val _events = MutableSharedFlow<DecorationListEvent>()
    val events: SharedFlow<DecorationListEvent> = _events.asSharedFlow()

    init {
        // 响应式数量 + 收藏名集合，写入 _uiState；异常统一经 reportError 兜底
        viewModelScope.launch {
            // Once catch handles an error, the combined flow completes, and counts and favorites
            // stop updating for the life of this ViewModel.
            combine(
                inventory.observeDecorationCounts(),
                favorites.observeFavoriteDecorations(),
            ) { counts, favs -> counts to favs }
                .catch { e -> reportError(e) }
                .collect { (counts, fav) ->
                    _uiState.update { it.copy(counts = counts, favoriteNames = fav) }
                }
        }
    }

    fun onTypeSelected(type: DecorationType?) = _uiState.update { it.copy(selectedType = type) }
    fun onLevelSelected(level: Int?) = _uiState.update { it.copy(selectedLevel = level) }
    fun onSearchQueryChange(query: String) = _uiState.update { it.copy(searchQuery = query) }

    fun onAvailabilityFilterSelected(value: AvailabilityStatusFilter) =
        _uiState.update { it.copy(availabilityFilter = value) }

    /** 开关"仅看收藏"。 */
    fun onFavoritesOnlyToggled(value: Boolean) =
        _uiState.update { it.copy(showFavoritesOnly = value) }

    /**
     * Writes are clamped to 0..7: 9 is stored as 7 and -2 as 0.
     */
    fun onCountChange(name: String, count: Int) {
        viewModelScope.launch {
            try { inventory.setDecorationCount(name, count.coerceIn(0, 7)) } catch (e: Throwable) { reportError(e) }
        }
    }

    fun onFavoriteToggle(name: String) {
        viewModelScope.launch {
            // The new value is the opposite of membership in the last collected favoriteNames; if
            // the name is present, this calls toggleDecoration(name, false).
            val current = _uiState.value.favoriteNames.contains(name)
            try { favorites.toggleDecoration(name, !current) } catch (e: Throwable) { reportError(e) }
        }
    }

    /**
     * Uses the same upper bound of 7 as onCountChange's clamp.
     */
    fun onMaxAllDecorations(names: Collection<String>) {
        viewModelScope.launch {
            try { inventory.setDecorationCounts(names, 7) } catch (e: Throwable) { reportError(e) }
        }
    }

    fun onClearAllDecorations(names: Collection<String>) {
        viewModelScope.launch {
            try { inventory.setDecorationCounts(names, 0) } catch (e: Throwable) { reportError(e) }
        }
    }

    /** 把异常写入状态 + 发出 ShowError 事件。 */
    private suspend fun reportError(t: Throwable) {
        // The error stays in state for the UI to read and is also sent once as a ShowError event.
        val err = AppError.from(context, t)
        _uiState.update { it.copy(error = err) }
        _events.emit(DecorationListEvent.ShowError(err))
    }
}
