/*
 * Shows the skill presets for a weapon type and passes the one the user picks back to an earlier
 * screen through a back stack entry's saved state. SkillPresetPicker finds that entry with
 * targetSkillOwnerHandle, then reads the weapon type and the current skills from it. The skills
 * are stored as a JSON list of compact skill levels and decoded into a map of skill name to level.
 * SkillPresetPickerContent is stateless and marks each card whose skills equal that map exactly.
 * When a preset is picked, select sorts and encodes its skills, writes them under both skill keys
 * and pops back.
 */
package com.mivono.redgaugewilds.ui.picker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.List as ListIcon
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import com.mivono.pebble.ListOverlay
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.data.share.shareJson
import com.mivono.redgaugewilds.model.CompactSkillLevel
import com.mivono.redgaugewilds.model.SkillLevel
import com.mivono.redgaugewilds.model.SkillPreset
import com.mivono.redgaugewilds.model.WeaponType
import com.mivono.redgaugewilds.ui.components.CatalogColumns
import com.mivono.redgaugewilds.ui.components.SkillLevelView
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator
import com.mivono.redgaugewilds.ui.navigation.Route
import kotlinx.serialization.builtins.ListSerializer

@Composable
fun SkillPresetPicker(
    model: SkillPresetPickerViewModel = hiltViewModel(),
) {
    val navController = LocalNavigator.current
    // The handle can be null. Then the weapon type is null, current levels are empty, and a
    // selection pops the screen without writing anything.
    val handle = targetSkillOwnerHandle(navController)
    val weaponType = handle
        ?.get<String>("picker_target_skills_weapon_type")
        ?.let { WeaponType.fromRaw(it) }
    // Keyed on weaponType, so the preset list is rebuilt only when the weapon type changes. A null
    // type is passed as is.
    val presets = remember(weaponType) { model.presets(weaponType) }
    val currentLevels = remember(
        handle?.get<String>("picker_target_skills_seed"),
        handle?.get<String>("picker_target_skills"),
    ) {
        // The seed takes precedence over the currently chosen skills.
        val raw = handle?.get<String>("picker_target_skills_seed")
            ?: handle?.get<String>("picker_target_skills")
        raw
            ?.let {
                // Malformed JSON becomes null here and ends as an empty map instead of throwing.
                runCatching {
                    shareJson.decodeFromString(ListSerializer(CompactSkillLevel.serializer()), it)
                }.getOrNull()
            }
            .orEmpty()
            .filter { it.level > 0 }
            .associate { it.skillName to it.level }
    }
    // Remembered so the callback keeps the same identity across recompositions while the handle
    // and controller stay the same.
    val onSelect = remember(handle, navController) {
        { preset: SkillPreset -> select(handle, navController, preset) }
    }
    // popBackStack returns a Boolean, and the trailing Unit makes the lambda fit () -> Unit.
    val onBack = remember(navController) { { navController.popBackStack(); Unit } }

    SkillPresetPickerContent(
        presets = presets,
        currentLevels = currentLevels,
        onSelect = onSelect,
        onBack = onBack,
    )
}

private fun select(
    handle: SavedStateHandle?,
    navController: NavHostController,
    preset: SkillPreset,
) {
    // A preset with no skills is ignored, and the screen stays open.
    if (preset.skills.isEmpty()) return
    val encoded = skillLevelsJson(preset.skills)
    // Both keys get the same string, so the seed, which is read first, agrees with the chosen
    // skills.
    handle?.set("picker_target_skills_seed", encoded)
    handle?.set("picker_target_skills", encoded)
    navController.popBackStack()
}

@Composable
fun SkillPresetPickerContent(
    presets: List<SkillPreset>,
    currentLevels: Map<String, Int>,
    onSelect: (SkillPreset) -> Unit,
    onBack: () -> Unit,
) {
    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            PebbleTopBar(
                title = stringResource(R.string.search_skill_presets),
                modifier = hazeModifier,
                onBack = onBack,
                backContentDescription = stringResource(R.string.action_back),
            )
        },
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize()) {
            CatalogColumns(
                320.dp,
                contentPadding = PaddingValues(
                    start = 16.dp,
                    top = padding.calculateTopPadding() + 16.dp,
                    end = 16.dp,
                    bottom = 16.dp,
                ),
            ) {
                items(
                    items = presets,
                    key = { it.id },
                ) { preset ->
                    PresetCard(
                        preset = preset,
                        selected = sameSkillLevels(preset.skills, currentLevels),
                        onClick = { onSelect(preset) },
                    )
                }
            }
            // isLoaded is fixed at true because the presets are already computed when this runs.
            // The overlay's empty state depends only on whether the list is empty.
            ListOverlay(
                isEmpty = presets.isEmpty(),
                isLoaded = true,
                searchQuery = "",
                hasActiveFilters = false,
                emptyIcon = Icons.AutoMirrored.Outlined.ListIcon,
                emptyMessage = stringResource(R.string.search_skill_presets_empty),
            )
        }
    }
}

@Composable
private fun PresetCard(
    preset: SkillPreset,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainer,
        ),
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = preset.localizedName,
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.weight(1f),
                )
                if (selected) {
                    // The check is decorative, so it has no content description.
                    Icon(
                        imageVector = Icons.Outlined.Check,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.primary,
                    )
                }
            }
            preset.skills.forEach { skillLevel ->
                SkillLevelView(skillLevel = skillLevel)
            }
        }
    }
}

// Saved state of the entry below the skill level picker, else of the previous entry.
private fun targetSkillOwnerHandle(navController: NavHostController): SavedStateHandle? {
    val stack = navController.currentBackStack.value
    // indexOfLast picks the newest SkillLevelPicker entry. For example, the stack [Home, Build,
    // SkillLevelPicker, SkillPresetPicker] resolves to Build's handle. A picker found at index 0,
    // or none at all (-1), falls through to the previous entry.
    val pickerIndex = stack.indexOfLast {
        it.destination.hasRoute<Route.SkillLevelPicker>()
    }
    if (pickerIndex > 0) return stack[pickerIndex - 1].savedStateHandle
    return navController.previousBackStackEntry?.savedStateHandle
}

private fun skillLevelsJson(skills: List<SkillLevel>): String {
    return shareJson.encodeToString(
        ListSerializer(CompactSkillLevel.serializer()),
        skills
            .sortedWith(
                compareBy<SkillLevel> { it.skill.type.sortOrder }
                    .thenBy { it.skill.sortOrder }
                    .thenBy { it.skill.localizedName.lowercase() },
            )
            .map {
                // Only the skill name and level are kept, which is the form the picker decodes
                // above.
                CompactSkillLevel(
                    it.skill.name,
                    it.level,
                )
            },
    )
}

internal fun sameSkillLevels(preset: List<SkillLevel>, current: Map<String, Int>): Boolean {
    // The size check stops extra skills in current from counting as a match. For example, preset
    // [A=2, B=1] against {A=2, B=1} is true, but against {A=2, B=1, C=3} it is false before any
    // lookup.
    if (preset.size != current.size) return false
    // Each preset skill must be present with an equal level. A missing name yields null and fails
    // the match.
    return preset.all { current[it.skill.name] == it.level }
}
