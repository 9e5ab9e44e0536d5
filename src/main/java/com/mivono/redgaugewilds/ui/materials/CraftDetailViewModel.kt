/*
 * Builds the craft screen's state once, when the view model is created, from the "kind" and "name"
 * navigation arguments. It reads the game database synchronously in init. Each supported kind
 * turns its crafting rows into CraftRecipe values: weapons may yield several recipes with headers,
 * while armor and charms yield at most one. The flow starts with the empty default and is replaced
 * once in init. Nothing updates it afterwards.
 */
package com.mivono.redgaugewilds.ui.materials

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.mivono.redgaugewilds.data.game.GameDatabase

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class CraftDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    gameDb: GameDatabase,
) : ViewModel() {

    /**
     * checkNotNull throws IllegalStateException when the argument is absent, so a route without
     * "kind" or "name" fails at construction.
     */
    private val kind: String = checkNotNull(savedStateHandle.get<String>("kind"))
    private val name: String = checkNotNull(savedStateHandle.get<String>("name"))

    /**
     * Declared before init because property initializers and init blocks run in source order. If
     * init ran first, it would write to a null field.
     */
    private val _uiState = MutableStateFlow(CraftDetailUiState())
    val uiState: StateFlow<CraftDetailUiState> = _uiState.asStateFlow()

    init {
        when (kind) {
            "weapon" -> {
                // A null lookup is allowed; the title then falls back to the raw name.
                val weapon = gameDb.weapon(name)
                // Each weapon crafting row becomes one recipe. parentKind is "weapon" only when
                // the row has a parent, so all three parent fields are either set together or null
                // together.
                val recipes = gameDb.weaponCrafts(name).map { row ->
                    CraftRecipe(
                        header = row.kind,
                        zenny = row.zenny,
                        parentDisplayName = row.parent?.localizedName,
                        parentName = row.parent?.name,
                        parentKind = if (row.parent != null) "weapon" else null,
                        materials = row.materials,
                    )
                }
                // For example, a missing weapon with name "x" gives title "x" and whatever recipes
                // the rows produced.
                _uiState.value = CraftDetailUiState(
                    title = weapon?.localizedName ?: name,
                    recipes = recipes,
                )
            }
            "armor" -> {
                // Armor recipes never carry a header or parent, so only zenny and materials come
                // from the row.
                val armor = gameDb.armor(name)
                val row = gameDb.armorCraft(name)
                // No craft row gives an empty recipe list instead of a recipe with no content.
                val recipes = if (row == null) {
                    emptyList()
                } else {
                    listOf(
                        CraftRecipe(
                            header = null,
                            zenny = row.zenny,
                            parentDisplayName = null,
                            parentName = null,
                            parentKind = null,
                            materials = row.materials,
                        )
                    )
                }
                _uiState.value = CraftDetailUiState(
                    title = armor?.localizedName ?: name,
                    recipes = recipes,
                )
            }
            "charm" -> {
                val charm = gameDb.charm(name)
                // Charm rows may point to a parent charm, which is tagged with kind "charm" so it
                // links within the same category.
                val row = gameDb.charmCraft(name)
                val recipes = if (row == null) {
                    emptyList()
                } else {
                    listOf(
                        CraftRecipe(
                            header = null,
                            zenny = row.zenny,
                            parentDisplayName = row.parent?.localizedName,
                            parentName = row.parent?.name,
                            parentKind = if (row.parent != null) "charm" else null,
                            materials = row.materials,
                        )
                    )
                }
                _uiState.value = CraftDetailUiState(
                    title = charm?.localizedName ?: name,
                    recipes = recipes,
                )
            }
            else -> {
                // Unknown kinds show only the raw name as title, with the default empty recipe
                // list.
                _uiState.value = CraftDetailUiState(title = name)
            }
        }
    }
}
