/*
 * Backs an inventory search screen by building a searchable catalog once, keeping indexes of the
 * user's artian weapons, transcendent armor and appraised charms current, and debouncing typed
 * text into an applied query. All state sits in one immutable UI state object that changes only
 * through copies in update. The ready flags are set even when indexing fails, so the screen can
 * stop waiting, and a failed catalog build leaves catalog null.
 */
package com.mivono.redgaugewilds.ui.inventory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.data.repository.AppraisedCharmRepository
import com.mivono.redgaugewilds.data.repository.ArtianWeaponRepository
import com.mivono.redgaugewilds.data.repository.InventoryRepository
import com.mivono.redgaugewilds.engine.resolveArtianWeapon
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class InventorySearchViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val gameDb: GameDatabase,
    private val artianRepository: ArtianWeaponRepository,
    private val appraisedRepository: AppraisedCharmRepository,
    private val inventory: InventoryRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow(InventorySearchUiState())
    val uiState: StateFlow<InventorySearchUiState> = _uiState.asStateFlow()

    /**
     * The pending debounce coroutine, cancelled on each new query or clear so only the latest
     * pause applies.
     */
    private var applyJob: Job? = null

    init {
        viewModelScope.launch {
            // runCatching turns a failed build into a null catalog, and catalogReady is still set
            // true below.
            val index = runCatching {
                withContext(Dispatchers.Default) { buildCatalogIndex(gameDb.asInventoryCatalogSource()) }
            }.getOrNull()
            _uiState.update { it.copy(catalog = index, catalogReady = true) }
        }
        // Read from resources once before collecting, then passed to every rebuild of the charm
        // index.
        val appraisedTitle = context.getString(R.string.appraised_charm_editor_title)
        viewModelScope.launch {
            // combine first emits once all three flows have emitted, then again on any later
            // emission, rebuilding all three indexes each time.
            combine(
                artianRepository.observeAll(),
                inventory.observeTranscendentArmorNames(),
                appraisedRepository.observeAll(),
            ) { artians, transcendent, appraised ->
                Triple(artians, transcendent, appraised)
            }
                .catch { _uiState.update { it.copy(collectionsReady = true) } }
                .collect { (artians, transcendent, appraised) ->
                    val (artIdx, transIdx, appIdx) = withContext(Dispatchers.Default) {
                        Triple(
                            indexArtianWeapons(
                                artians,
                                resolve = { stored -> resolveArtianWeapon(stored, gameDb) },
                                typeDisplayName = { w -> gameDb.displayName(w) },
                            ),
                            indexTranscendentArmors(transcendent) { arm -> gameDb.armors(arm) },
                            indexAppraisedCharms(appraised, appraisedTitle),
                        )
                    }
                    _uiState.update {
                        it.copy(
                            artian = artIdx,
                            transcendent = transIdx,
                            appraised = appIdx,
                            collectionsReady = true,
                        )
                    }
                }
        }
    }

    fun onQueryChange(query: String) {
        _uiState.update { it.copy(query = query) }
        applyJob?.cancel()
        // Blank or whitespace-only input clears the applied query at once, with no delay, while
        // query keeps the raw text.
        if (query.trim().isEmpty()) {
            _uiState.update { it.copy(appliedQuery = "") }
            return
        }
        // Debounce: apply the query only after typing pauses
        applyJob = viewModelScope.launch {
            delay(INVENTORY_SEARCH_INTERVAL_MS)
            // Reads the current query from state rather than the argument, and since each call
            // cancels the previous job, the two match.
            _uiState.update { it.copy(appliedQuery = it.query) }
        }
    }

    fun clear() {
        applyJob?.cancel()
        applyJob = null
        _uiState.update {
            // Incrementing session gives observers a new value even when both queries were already
            // empty, so session 3 becomes 4.
            it.copy(query = "", appliedQuery = "", session = it.session + 1)
        }
    }
}
