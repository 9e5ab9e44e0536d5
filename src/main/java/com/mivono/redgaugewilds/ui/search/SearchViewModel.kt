/*
 * Holds the search form as one immutable SearchUiState in a state flow and changes it only through
 * copy-based updates, so every handler swaps the whole state at once. At construction it takes
 * over the exclusions already in SearchSessionStore and any pending shared search. It then keeps
 * the inventory, the saved-search names and the EFA configs current from three repository flows.
 * Each exclusion change is written back to SearchSessionStore, so the result screens and the form
 * share one exclusion set. Saving, loading and searching run in viewModelScope and report through
 * a one-shot event channel; the extension functions at the end turn the state into a Search, an
 * ExclusionState or an ExportSearch.
 */
package com.mivono.redgaugewilds.ui.search

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.data.repository.AppPreferencesRepository
import com.mivono.redgaugewilds.data.repository.BuildRepository
import com.mivono.redgaugewilds.data.repository.EFAConfigRepository
import com.mivono.redgaugewilds.data.repository.InventoryRepository
import com.mivono.redgaugewilds.data.repository.SearchRepository
import com.mivono.redgaugewilds.data.repository.SearchSaveError
import com.mivono.redgaugewilds.data.share.shareJson
import com.mivono.redgaugewilds.data.share.toSearch
import com.mivono.redgaugewilds.engine.SearchEngine
import com.mivono.redgaugewilds.model.AppError
import com.mivono.redgaugewilds.model.CharmItem
import com.mivono.redgaugewilds.model.CompactSkillLevel
import com.mivono.redgaugewilds.model.ExclusionHandler
import com.mivono.redgaugewilds.model.ExclusionTarget
import com.mivono.redgaugewilds.model.ExportEmptySlot
import com.mivono.redgaugewilds.model.ExportResistance
import com.mivono.redgaugewilds.model.ExportSearch
import com.mivono.redgaugewilds.model.Loadout
import com.mivono.redgaugewilds.model.ManualArmorLock
import com.mivono.redgaugewilds.model.ResistanceRequirement
import com.mivono.redgaugewilds.model.ResistanceType
import com.mivono.redgaugewilds.model.Search
import com.mivono.redgaugewilds.model.EmptySlotRequirement
import com.mivono.redgaugewilds.model.SkillLevel
import com.mivono.redgaugewilds.model.WeaponType
import com.mivono.redgaugewilds.ui.components.skillBonusNamesForSkill
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The search tab: the form of what a loadout must meet, the saved-search document it belongs to,
 * and the search itself. Results and exclusions go to [SearchSessionStore] for the result screens.
 */
@HiltViewModel
class SearchViewModel @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val inventoryRepository: InventoryRepository,
    private val searchRepository: SearchRepository,
    private val buildRepository: BuildRepository,
    private val efaConfigRepository: EFAConfigRepository,
    private val appPreferences: AppPreferencesRepository,
    private val searchEngine: SearchEngine,
    val gameDb: GameDatabase,
) : ViewModel() {

    /**
     * The starting state comes from stored preferences: a weapon type that WeaponType.fromRaw
     * cannot read falls back to GreatSword, and the result limit is whatever was stored last.
     */
    private val _uiState = MutableStateFlow(
        SearchUiState(
            weaponType = WeaponType.fromRaw(appPreferences.preferredWeaponType()) ?: WeaponType.GreatSword,
            typeDisplayNames = WeaponType.entries.associateWith { gameDb.displayName(it) },
            resultLimit = appPreferences.preferredResultLimit(),
        )
    )
    /**
     * Read-only view of the state; only this class writes it, through _uiState.update.
     */
    val uiState: StateFlow<SearchUiState> = _uiState.asStateFlow()

    /** Buffered, so an event sent before the screen collects is kept until it does. */
    private val _events = Channel<SearchEvent>(Channel.BUFFERED)
    /**
     * With receiveAsFlow each event goes to a single collector, so a dialog or message is shown
     * once and is not replayed to later collectors.
     */
    internal val events: Flow<SearchEvent> = _events.receiveAsFlow()

    /** Set to end the running search early; the engine polls it and returns what it has. */
    private val stopRequested = AtomicBoolean(false)

    /** The build picked in BuildSearchPicker, waiting for the user to confirm the new search. */
    private var pendingBuildId: UUID? = null

    /**
     * Kept in a field so onCleared can compare it by identity with the handler registered in
     * SearchSessionStore.
     */
    private val exclusionHandler = ExclusionHandler { target -> toggleExclusion(target) }

    init {
        // The result screens exclude items through this handler while this view model lives; the
        // exclusions already in the session are taken over.
        SearchSessionStore.exclusionHandler = exclusionHandler
        // The inventory is still null at this point, so Artian and appraised-charm rows get
        // generic labels until the inventory collector below rebuilds them.
        val session = SearchSessionStore.state.value.exclusions
        _uiState.update {
            it.copy(
                excludedWeaponNames = session.excludedWeaponNames,
                excludedArtianWeaponIds = session.excludedArtianWeaponIds,
                excludedArmorNames = session.excludedArmorNames,
                excludedCharmNames = session.excludedCharmNames,
                excludedAppraisedCharmIds = session.excludedAppraisedCharmIds,
            ).withExclusionRows()
        }
        // A search handed over by ImportShare ("adjust in search") starts a new document once.
        val pending = appPreferences.pendingBuildSearchJson()
        // An empty string means nothing is pending.
        if (pending.isNotEmpty()) {
            // A payload that fails to decode becomes null and is dropped without an error event,
            // but it is still cleared below, so it is never tried again.
            runCatching { shareJson.decodeFromString(ExportSearch.serializer(), pending) }.getOrNull()
                ?.let { startNewDocument(it.toSearch(gameDb)) }
            // Cleared in a coroutine, after the synchronous startNewDocument has already run.
            viewModelScope.launch { appPreferences.setPendingBuildSearchJson("") }
        }
        viewModelScope.launch {
            // Every inventory emission rebuilds the exclusion rows, because Artian weapon and
            // appraised charm labels are looked up in the inventory.
            inventoryRepository.observeInventory()
                .catch { reportError(it) }
                .collect { inventory -> _uiState.update { it.copy(inventory = inventory).withExclusionRows() } }
        }
        viewModelScope.launch {
            // The name-to-id map is what onSaveCurrent checks a name against; if two searches
            // share a name, associate keeps the last one.
            searchRepository.observeSearches()
                .catch { reportError(it) }
                .collect { searches -> _uiState.update { it.withSavedSearchNames(searches.associate { s -> s.name to s.id }) } }
        }
        viewModelScope.launch {
            // The configs are kept in the state so onStartSearch and withWeaponType can look up
            // the selected id.
            efaConfigRepository.observeConfigs()
                .catch { reportError(it) }
                .collect { configs -> _uiState.update { it.copy(efaConfigs = configs) } }
        }
    }

    // ───── Form ─────────────────────────────────────────────────────

    fun onWeaponTypeChange(type: WeaponType) {
        // Changing the weapon type can also clear the selected EFA config; see withWeaponType.
        _uiState.update { it.withWeaponType(type) }
        // Stored so the next view model starts with this type.
        viewModelScope.launch { appPreferences.setPreferredWeaponType(type.rawValue) }
    }

    /** Levels of 0 are dropped. */
    fun onTargetSkillsChange(levels: List<SkillLevel>) {
        _uiState.update { it.withTargets(levels.filter { level -> level.level > 0 }) }
    }

    fun onDeleteTargetSkill(skillName: String) {
        // Removes every level of that skill and recomputes the bonus names for the remaining
        // skills.
        _uiState.update { state -> state.withTargets(state.targetSkillLevels.filter { it.skill.name != skillName }) }
    }

    fun onResistancesChange(requirements: List<ResistanceRequirement>) {
        _uiState.update { it.copy(resistanceRequirements = requirements) }
    }

    /** Steps every resistance by [delta]; a requirement that reaches 0 is dropped. */
    fun onAllResistancesStep(delta: Int) {
        // For example, with fire at 2 and no water entry, a delta of -2 drops fire (2 - 2 = 0) and
        // adds water at -2, because only a result of exactly 0 is dropped.
        _uiState.update { state ->
            val current = state.resistanceRequirements.associate { it.resistance to it.minimumValue }
            // The output follows ResistanceType.entries order, so types that had no requirement
            // before also get one unless the result is 0.
            state.copy(resistanceRequirements = ResistanceType.entries.mapNotNull { type ->
                ((current[type] ?: 0) + delta).takeIf { it != 0 }?.let { ResistanceRequirement(type, it) }
            })
        }
    }

    /** Null drops the requirement of [type]. */
    fun onResistanceRequirementChange(type: ResistanceType, minimumValue: Int?) {
        _uiState.update { state ->
            val others = state.resistanceRequirements.filter { it.resistance != type }
            // A minimumValue of 0 is kept as a requirement; only null removes it. One requirement
            // per type is kept, because the old one is filtered out first.
            val requirements = if (minimumValue == null) others else others + ResistanceRequirement(type, minimumValue)
            // Sorted by ordinal, so the list keeps the same order that onAllResistancesStep
            // produces.
            state.copy(resistanceRequirements = requirements.sortedBy { it.resistance.ordinal })
        }
    }

    /** A count of 0 or less drops the requirement of [level]. */
    fun onEmptySlotRequirementChange(level: Int, count: Int) {
        _uiState.update { state ->
            val others = state.emptySlotRequirements.filter { it.level != level }
            // For example, setting level 2 to 3 replaces an existing level 2 entry instead of
            // adding a second one; a count of 0 just removes it.
            val requirements = if (count <= 0) others else others + EmptySlotRequirement(level, count)
            state.copy(emptySlotRequirements = requirements.sortedBy { it.level })
        }
    }

    fun onResultLimitChange(limit: Int) {
        // For example, 0 or -5 becomes 1, and that clamped value is also what gets persisted.
        val value = limit.coerceAtLeast(1)
        _uiState.update { it.copy(resultLimit = value) }
        viewModelScope.launch { appPreferences.setPreferredResultLimit(value) }
    }

    /** WeaponPicker's result: ids of owned weapons ([com.mivono.redgaugewilds.model.WeaponItem.id]). */
    fun onManualWeaponLocksChange(ids: List<String>) {
        // Ids that are not in the inventory are dropped silently, a null inventory gives no locks,
        // and the locks follow inventory order rather than the order of ids.
        _uiState.update { state -> state.copy(manualWeaponLocks = state.inventory?.weapons.orEmpty().filter { it.id in ids }) }
    }

    fun onManualArmorLocksChange(locks: List<ManualArmorLock>) {
        _uiState.update { it.copy(manualArmorLocks = locks) }
    }

    /** CharmPicker's result: ids of owned base and appraised charms ([CharmItem.id]). */
    fun onManualCharmLocksChange(ids: List<String>) {
        _uiState.update { state ->
            val inventory = state.inventory
            // Base charms come before appraised ones, and both kinds are matched against the same
            // id list.
            val owned = inventory?.charms.orEmpty().map { CharmItem.Base(it) } + inventory?.appraisedCharms.orEmpty().map { CharmItem.Appraised(it) }
            // The locks keep the owned-charm order, not the order of ids.
            state.copy(manualCharmLocks = owned.filter { it.id in ids })
        }
    }

    /** Null stands for "no config". */
    fun onEFAConfigSelected(id: UUID?) {
        _uiState.update { it.copy(selectedEFAConfigId = id) }
    }

    fun onRemoveExclusion(target: ExclusionTarget) {
        // Toggling only when the target is currently excluded keeps this call from adding an
        // exclusion that was not there.
        if (_uiState.value.toExclusionState().isExcluded(target)) toggleExclusion(target)
    }

    // ───── Document ─────────────────────────────────────────────────

    fun onResetSearch() {
        // The session store is cleared as well, so the result screens do not keep exclusions from
        // the old document.
        _uiState.update { it.asNewSearchDocument() }
        SearchSessionStore.setExclusions(ExclusionState())
    }

    /**
     * Saves the form under [name]. [overwrite] replaces the saved search that holds the name;
     * [saveAs] writes a new document instead of the current one. A name held by another search
     * is refused with [SearchEvent.NameTaken].
     */
    fun onSaveCurrent(name: String, overwrite: Boolean, saveAs: Boolean) {
        val trimmed = name.trim()
        val state = _uiState.value
        // A blank name, or a save that is still running, makes the call a no-op; the isSaving flag
        // set below is what blocks a second tap.
        if (trimmed.isEmpty() || state.isSaving) return
        // The target id is chosen from the current document, the id already holding the name, and
        // the two flags; a fresh random UUID is passed in for the case where a new document is
        // written.
        val targetId = resolveSearchSaveTargetId(state.currentSearchId, state.savedSearchNames[trimmed], overwrite, saveAs, UUID.randomUUID())
        _uiState.update { it.copy(isSaving = true) }
        viewModelScope.launch {
            // The form saved is the snapshot taken before launch, so edits made while the save
            // runs are not part of it.
            runCatching { searchRepository.save(targetId, trimmed, state.toSearch()) }
                .onSuccess { stored ->
                    _uiState.update { it.copy(isSaving = false, currentSearchId = stored.id, currentSearchName = stored.name) }
                    // The new id and name are set before the event is sent, so the screen sees the
                    // saved document when it reacts.
                    _events.send(SearchEvent.SaveSucceeded)
                }
                .onFailure { error ->
                    _uiState.update { it.copy(isSaving = false) }
                    // A name clash becomes its own event so the screen can ask about overwriting;
                    // any other failure is shown as an error.
                    if (error is SearchSaveError.NameTaken) _events.send(SearchEvent.NameTaken(error.name)) else reportError(error)
                }
        }
    }

    fun onRenameCurrent(newName: String) {
        // Renaming needs a saved document, so an unsaved form is left as it is.
        val id = _uiState.value.currentSearchId ?: return
        val trimmed = newName.trim()
        if (trimmed.isEmpty()) return
        viewModelScope.launch {
            // The state takes the new name only after the repository accepts it.
            runCatching { searchRepository.rename(id, trimmed) }
                .onSuccess { _uiState.update { it.withRenamedSearch(trimmed) } }
                .onFailure { error -> if (error is SearchSaveError.NameTaken) _events.send(SearchEvent.NameTaken(error.name)) else reportError(error) }
        }
    }

    /** SavedSearchList's result: loads that search as the current document. */
    fun onLoadSearch(id: UUID) {
        viewModelScope.launch {
            runCatching { searchRepository.findById(id) }
                .onSuccess { stored ->
                    stored ?: return@onSuccess
                    // Starting from a new document first clears every field that the stored search
                    // does not set.
                    _uiState.update { it.asNewSearchDocument().withSearch(stored.search).copy(currentSearchId = stored.id, currentSearchName = stored.name) }
                    // The loaded search's exclusions replace the session's exclusions, so the
                    // result screens match the form.
                    SearchSessionStore.setExclusions(_uiState.value.toExclusionState())
                }
                .onFailure { reportError(it) }
        }
    }

    /** BuildSearchPicker's result: asks for confirmation before the form is replaced. */
    fun onBuildPicked(id: UUID) {
        // The id is only remembered here; nothing changes until onConfirmBuildSearch.
        pendingBuildId = id
        // trySend never suspends, and its result is ignored.
        _events.trySend(SearchEvent.ConfirmBuildSearch)
    }

    fun onConfirmBuildSearch() {
        // The id is cleared before the load starts, so a second confirm does nothing.
        val id = pendingBuildId ?: return
        pendingBuildId = null
        viewModelScope.launch {
            runCatching { buildRepository.findById(id) }
                .onSuccess { build -> build?.let { startNewDocument(it.loadout.buildSearch().toSearch(gameDb)) } }
                .onFailure { reportError(it) }
        }
    }

    fun onCancelBuildSearch() {
        pendingBuildId = null
    }

    // ───── Search ───────────────────────────────────────────────────

    /**
     * Runs the search over the owned inventory. Progress (elapsed seconds, results so far) goes to
     * the state; the results go to [SearchSessionStore] and [SearchEvent.SearchComplete] reports
     * their count. Nothing happens before the inventory has loaded.
     */
    fun onStartSearch() {
        val state = _uiState.value
        // A search needs the inventory, and one that is already running is not started twice.
        val inventory = state.inventory ?: return
        if (state.isSearching) return
        // The search and the config are taken from a snapshot, so form edits made during the run
        // do not affect it.
        val search = state.toSearch()
        // A selected id that is not among the loaded configs gives null, and the engine runs as if
        // no config were selected.
        val efaConfig = state.efaConfigs.firstOrNull { it.id == state.selectedEFAConfigId }
        // Reset before the run, so a stop requested for an earlier search does not end this one at
        // once.
        stopRequested.set(false)
        _uiState.update { it.copy(isSearching = true, isStoppingSearch = false, searchElapsedSeconds = 0L, resultsFoundDuringSearch = 0) }
        viewModelScope.launch {
            val started = SystemClock.elapsedRealtime()
            // A child job that ticks the elapsed time; it is cancelled once the engine returns.
            val clock = launch {
                while (true) {
                    delay(1_000)
                    // Elapsed time is measured from the clock rather than counted in ticks, so a
                    // late tick does not drift; for example, 2,500 ms gives 2 seconds.
                    _uiState.update { it.copy(searchElapsedSeconds = (SystemClock.elapsedRealtime() - started) / 1_000) }
                }
            }
            val outcome = runCatching {
                searchEngine.search(
                    search,
                    inventory,
                    hasEFAConfig = efaConfig != null,
                    onProgress = { found -> _uiState.update { it.copy(resultsFoundDuringSearch = found) } },
                    shouldStop = { stopRequested.get() },
                )
            }
            // Cancelled on success and on failure alike, before the flags are cleared.
            clock.cancel()
            _uiState.update { it.copy(isSearching = false, isStoppingSearch = false) }
            outcome
                .onSuccess { results ->
                    _uiState.update { it.copy(results = results) }
                    // The name comes from the snapshot taken when the search started.
                    SearchSessionStore.update(results, search.targetSkillLevels, efaConfig, state.currentSearchName)
                    // A search stopped before it found anything is no "nothing found".
                    _events.send(if (stopRequested.get() && results.isEmpty()) SearchEvent.SearchCancelled else SearchEvent.SearchComplete(results.size))
                }
                .onFailure { error ->
                    if (error is CancellationException) throw error
                    // Cancellation is rethrown above, so a cleared scope stops the coroutine and
                    // only real failures reach this line.
                    reportError(error)
                }
        }
    }

    fun onCancelSearch() {
        // Setting the flag does not stop the engine by itself; the engine checks it and returns
        // the results it has.
        if (!_uiState.value.isSearching) return
        stopRequested.set(true)
        _uiState.update { it.copy(isStoppingSearch = true) }
    }

    /**
     * Setting the stop flag lets a running search end early once the view model goes away.
     */
    override fun onCleared() {
        stopRequested.set(true)
        // The handler is cleared only if it is still this instance's, since a newer view model may
        // have registered its own.
        if (SearchSessionStore.exclusionHandler === exclusionHandler) SearchSessionStore.exclusionHandler = null
    }

    // ───── Helpers ──────────────────────────────────────────────────

    private fun startNewDocument(search: Search) {
        // The current result limit wins over the incoming search's limit, so a build or a shared
        // search does not change the user's limit.
        _uiState.update { it.asNewSearchDocument().withSearch(search.copy(resultLimit = it.resultLimit)) }
        SearchSessionStore.setExclusions(ExclusionState())
    }

    private fun toggleExclusion(target: ExclusionTarget) {
        // For example, {a, b} toggled with a gives {b}, and toggled with c gives {a, b, c}.
        fun <T> Set<T>.toggled(value: T) = if (value in this) this - value else this + value
        _uiState.update { state ->
            when (target) {
                is ExclusionTarget.Weapon -> state.copy(excludedWeaponNames = state.excludedWeaponNames.toggled(target.name))
                is ExclusionTarget.ArtianWeapon -> state.copy(excludedArtianWeaponIds = state.excludedArtianWeaponIds.toggled(target.id))
                is ExclusionTarget.Armor -> state.copy(excludedArmorNames = state.excludedArmorNames.toggled(target.armorName))
                is ExclusionTarget.Charm -> state.copy(excludedCharmNames = state.excludedCharmNames.toggled(target.name))
                is ExclusionTarget.AppraisedCharm -> state.copy(excludedAppraisedCharmIds = state.excludedAppraisedCharmIds.toggled(target.id))
            }.withExclusionRows()
        }
        // Each toggle, whether from the form or from a result screen, is mirrored to the session
        // store.
        SearchSessionStore.setExclusions(_uiState.value.toExclusionState())
    }

    /**
     * Bonus names are keyed by skill name, so they are rebuilt whenever the target list changes.
     */
    private fun SearchUiState.withTargets(levels: List<SkillLevel>): SearchUiState = copy(
        targetSkillLevels = levels,
        skillBonusNames = levels.associate { it.skill.name to skillBonusNamesForSkill(gameDb, it.skill) },
    )

    /** A selected EFA config of another weapon type is dropped. */
    private fun SearchUiState.withWeaponType(type: WeaponType): SearchUiState {
        // A null selection, or an id not among the loaded configs, gives a null config.
        val config = efaConfigs.firstOrNull { it.id == selectedEFAConfigId }
        // The selection survives only if its config has the new type; for example, a Lance config
        // is dropped on a switch to GreatSword, and an unknown id is dropped as well.
        return copy(weaponType = type, selectedEFAConfigId = selectedEFAConfigId.takeIf { config?.weaponType == type })
    }

    /**
     * The weapon type is applied after the copy, so the EFA selection is checked against the new
     * type before the targets and exclusion rows are rebuilt.
     */
    private fun SearchUiState.withSearch(search: Search): SearchUiState = copy(
        resistanceRequirements = search.resistanceRequirements,
        emptySlotRequirements = search.emptySlotRequirements,
        manualWeaponLocks = search.manualWeaponLocks,
        manualArmorLocks = search.manualArmorLocks,
        manualCharmLocks = search.manualCharmLocks,
        excludedWeaponNames = search.excludedWeaponNames,
        excludedArtianWeaponIds = search.excludedArtianWeaponIds,
        excludedArmorNames = search.excludedArmorNames,
        excludedCharmNames = search.excludedCharmNames,
        excludedAppraisedCharmIds = search.excludedAppraisedCharmIds,
        resultLimit = search.resultLimit,
    ).withWeaponType(search.weaponType).withTargets(search.targetSkillLevels).withExclusionRows()

    /** Names come from the game database; Artian weapons and appraised charms from the inventory. */
    private fun SearchUiState.withExclusionRows(): SearchUiState {
        // Looked up once per rebuild and used as the label for every appraised-charm row.
        val appraisedTitle = context.getString(R.string.appraised_charm_editor_title)
        return copy(
            exclusionRows = excludedWeaponNames.map { ExclusionRowData(ExclusionTarget.Weapon(it), gameDb.weapon(it)?.localizedName ?: it) } +
                excludedArtianWeaponIds.map { id ->
                    val weapon = inventory?.weapons?.firstOrNull { it.artianWeapon?.id == id }
                    // An Artian id that is not in the inventory gets the generic Artian label.
                    ExclusionRowData(ExclusionTarget.ArtianWeapon(id), weapon?.localizedName ?: context.getString(R.string.inventory_artian))
                } +
                excludedArmorNames.map { ExclusionRowData(ExclusionTarget.Armor(it), gameDb.armor(it)?.localizedName ?: it) } +
                excludedCharmNames.map { ExclusionRowData(ExclusionTarget.Charm(it), gameDb.charm(it)?.localizedName ?: it) } +
                excludedAppraisedCharmIds.map { id ->
                    val skills = inventory?.appraisedCharms?.firstOrNull { it.id == id }?.skills.orEmpty()
                        .joinToString { "${it.skill.localizedName} ${it.level}" }
                    // For example, "title: skill 2, other 1"; a charm that is not in the inventory
                    // has no skills, so the label is just the title.
                    ExclusionRowData(ExclusionTarget.AppraisedCharm(id), listOf(appraisedTitle, skills).filter(String::isNotEmpty).joinToString(": "))
                },
        )
    }

    private suspend fun reportError(throwable: Throwable) {
        // Suspends until the buffered channel has room, so it is only called from coroutines.
        _events.send(SearchEvent.ShowError(AppError.from(context, throwable)))
    }
}

/** The search the form describes. */
internal fun SearchUiState.toSearch(): Search = Search(
    weaponType = weaponType,
    targetSkillLevels = targetSkillLevels,
    resistanceRequirements = resistanceRequirements,
    manualWeaponLocks = manualWeaponLocks,
    manualArmorLocks = manualArmorLocks,
    manualCharmLocks = manualCharmLocks,
    excludedWeaponNames = excludedWeaponNames,
    excludedArtianWeaponIds = excludedArtianWeaponIds,
    excludedArmorNames = excludedArmorNames,
    excludedCharmNames = excludedCharmNames,
    excludedAppraisedCharmIds = excludedAppraisedCharmIds,
    emptySlotRequirements = emptySlotRequirements,
    resultLimit = resultLimit,
)

/**
 * Carries only the five exclusion sets, in the order of ExclusionState's constructor.
 */
internal fun SearchUiState.toExclusionState(): ExclusionState =
    ExclusionState(excludedWeaponNames, excludedArtianWeaponIds, excludedArmorNames, excludedCharmNames, excludedAppraisedCharmIds)

/** The shareable part of the form, as a search link carries it. */
internal fun SearchUiState.toExportSearch(): ExportSearch = ExportSearch(
    weaponType = weaponType.rawValue,
    targetSkillLevels = targetSkillLevels.map { CompactSkillLevel(it.skill.name, it.level) },
    resistanceRequirements = resistanceRequirements.map { ExportResistance(it.resistance.name.lowercase(), it.minimumValue) },
    emptySlotRequirements = emptySlotRequirements.map { ExportEmptySlot(it.level, it.count) },
)

/**
 * The search a build starts: its weapon type and the skills it reaches, each capped at the skill's
 * maximum.
 */
internal fun Loadout.buildSearch(): ExportSearch = ExportSearch(
    weaponType = (weapon?.type ?: WeaponType.GreatSword).rawValue,
    targetSkillLevels = totalSkills().map { CompactSkillLevel(it.skill.name, minOf(it.level, it.skill.maxLevel)) },
)
