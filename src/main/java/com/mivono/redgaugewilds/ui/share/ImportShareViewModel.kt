package com.mivono.redgaugewilds.ui.share

import android.content.Context
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.data.repository.AppPreferencesRepository
import com.mivono.redgaugewilds.data.repository.BuildRepository
import com.mivono.redgaugewilds.data.repository.SearchRepository
import com.mivono.redgaugewilds.data.repository.SearchSaveError
import com.mivono.redgaugewilds.data.share.ShareLink
import com.mivono.redgaugewilds.data.share.shareJson
import com.mivono.redgaugewilds.data.share.toLoadout
import com.mivono.redgaugewilds.data.share.toSearch
import com.mivono.redgaugewilds.model.AppError
import com.mivono.redgaugewilds.model.Build
import com.mivono.redgaugewilds.model.ExportSearch
import com.mivono.redgaugewilds.model.WeaponType
import com.mivono.redgaugewilds.ui.navigation.Route
import com.mivono.redgaugewilds.ui.search.buildSearch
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
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Opens the shared link of the route, previews it and saves it as a build or a saved search.
 * After a save, "adjust in search" hands the search (a build's weapon type and skills) to the
 * Search tab through AppPreferencesRepository.pendingBuildSearchJson.
 */
@HiltViewModel
class ImportShareViewModel @Inject constructor(
    @param:ApplicationContext private val context: Context,
    savedStateHandle: SavedStateHandle,
    val gameDb: GameDatabase,
    private val buildRepository: BuildRepository,
    private val searchRepository: SearchRepository,
    private val appPreferences: AppPreferencesRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(
        ImportShareUiState(
            maxSharpnessTotal = gameDb.maxSharpnessTotal(),
            weaponTypeDisplayNames = WeaponType.entries.associateWith { gameDb.displayName(it) },
        )
    )
    val uiState: StateFlow<ImportShareUiState> = _uiState.asStateFlow()

    /**
     * No replay: an event emitted while nothing collects is dropped.
     */
    private val _events = MutableSharedFlow<ImportShareEvent>()
    internal val events: SharedFlow<ImportShareEvent> = _events.asSharedFlow()

    init {
        val uri = savedStateHandle.toRoute<Route.ImportShare>().uri
        runCatching {
            // A link from another host, without a payload or with one that does not decode is
            // refused: nothing is parsed.
            val file = ShareLink.envelopeFrom(Uri.parse(uri))
            val title = file?.title?.trim()?.takeIf { it.isNotEmpty() }
            val build = file?.build
            val search = file?.search
            when {
                build != null -> {
                    val loadout = build.toLoadout(gameDb)
                    val name = title ?: build.buildName ?: loadout.weapon?.localizedName
                    ImportShareUiState.Parsed.Build(loadout, build) to name
                }
                search != null -> ImportShareUiState.Parsed.Search(search.toSearch(gameDb), search) to title
                else -> null
            }
        }.onSuccess { parsed ->
            _uiState.update {
                it.copy(
                    isLoading = false,
                    parsed = parsed?.first,
                    suggestedName = parsed?.second ?: context.getString(R.string.common_untitled),
                )
            }
        }.onFailure { error -> _uiState.update { it.copy(isLoading = false, error = AppError.from(context, error)) } }
        viewModelScope.launch {
            buildRepository.observeBuilds()
                .catch { error -> _uiState.update { it.copy(error = AppError.from(context, error)) } }
                .collect { builds -> _uiState.update { it.copy(buildNames = builds.associate { b -> b.name to b.id }) } }
        }
        viewModelScope.launch {
            searchRepository.observeSearches()
                .catch { error -> _uiState.update { it.copy(error = AppError.from(context, error)) } }
                .collect { searches -> _uiState.update { it.copy(searchNames = searches.associate { s -> s.name to s.id }) } }
        }
    }

    /**
     * Saves under [name]. Without [asCopy] the build or search holding the name is replaced; as a
     * copy under a taken name the save is refused ([ImportShareEvent.Saved] with false), since
     * names are unique.
     */
    fun onSaveClick(name: String, asCopy: Boolean) {
        val state = _uiState.value
        val parsed = state.parsed ?: return
        val trimmed = name.trim()
        if (trimmed.isEmpty() || state.isSaving) return
        _uiState.update { it.copy(isSaving = true) }
        viewModelScope.launch {
            val existingId = when (parsed) {
                is ImportShareUiState.Parsed.Build -> state.buildNames[trimmed]
                is ImportShareUiState.Parsed.Search -> state.searchNames[trimmed]
            }
            val saved = if (existingId != null && asCopy) {
                false
            } else {
                val id = existingId ?: UUID.randomUUID()
                runCatching {
                    when (parsed) {
                        is ImportShareUiState.Parsed.Build -> buildRepository.save(Build(id = id, name = trimmed, loadout = parsed.loadout))
                        is ImportShareUiState.Parsed.Search -> searchRepository.saveImported(id, trimmed, parsed.export)
                    }
                }.onFailure { error ->
                    if (error !is SearchSaveError.NameTaken) _uiState.update { it.copy(error = AppError.from(context, error)) }
                }.isSuccess
            }
            _uiState.update { it.copy(isSaving = false) }
            _events.emit(ImportShareEvent.Saved(saved))
        }
    }

    fun onDismissClick() {
        viewModelScope.launch { _events.emit(ImportShareEvent.DismissToContent) }
    }

    fun onDoneAfterSave() {
        viewModelScope.launch { _events.emit(ImportShareEvent.DismissToContent) }
    }

    /** Hands the imported search, or the search a build starts, to the Search tab and opens it. */
    fun onAdjustInSearch() {
        val export: ExportSearch = when (val parsed = _uiState.value.parsed ?: return) {
            is ImportShareUiState.Parsed.Build -> parsed.loadout.buildSearch()
            is ImportShareUiState.Parsed.Search -> parsed.export
        }
        viewModelScope.launch {
            appPreferences.setPendingBuildSearchJson(shareJson.encodeToString(ExportSearch.serializer(), export))
            _events.emit(ImportShareEvent.SwitchToSearch)
        }
    }
}

/**
 * One-shot outcomes for [ImportShare]: leave to the Inventory tab, switch to the Search tab, or the
 * result of a save (false: the name is taken).
 */
internal sealed interface ImportShareEvent {
    data object DismissToContent : ImportShareEvent
    data object SwitchToSearch : ImportShareEvent
    data class Saved(val saved: Boolean) : ImportShareEvent
}
