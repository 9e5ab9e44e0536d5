/*
 * Defines every navigation destination as a serializable type nested in one interface, so any
 * screen can be handed around as a `Route` value. Screens without arguments are data objects with
 * a single instance each. Screens with arguments are data classes, and their constructor
 * properties are the values that kotlinx.serialization encodes. Parameters with defaults can be
 * left out when a route is built.
 */
package com.mivono.redgaugewilds.ui.navigation

import kotlinx.serialization.Serializable

/** Typed navigation destinations; arguments are carried as serializable properties. */
interface Route {
    /**
     * A data object gets a generated `toString` that returns its own name, which gives each of
     * these argument-free screens a stable identity.
     */
    @Serializable data object Hunting : Route
    @Serializable data object Builds : Route
    @Serializable data object Settings : Route

    @Serializable data object WeaponList : Route
    @Serializable data object ArmorSetList : Route
    /**
     * These detail routes identify their entry only by a name string. Data class equality means
     * two routes built with the same name compare equal.
     */
    @Serializable data class WeaponDetail(val name: String) : Route
    @Serializable data class ArmorSetDetail(val name: String) : Route
    /**
     * `part` is nullable with a null default, so `ArmorPicker()` is a valid route with no
     * argument.
     */
    @Serializable data class ArmorPicker(val part: String? = null) : Route
    @Serializable data object WeaponPicker : Route

    /**
     * This route identifies its entry by an `Int` position, not by a name.
     */
    @Serializable data class EFADetail(val index: Int) : Route
    @Serializable data class GroupBonusDetail(val name: String) : Route
    @Serializable data class SetBonusDetail(val name: String) : Route
    @Serializable data class SkillDetail(val name: String) : Route

    // `selectedId` defaults to "" and `id` to null when no entry is given.
    @Serializable data object EFAConfigs : Route
    /**
     * `weaponType` is required and only `selectedId` may be left out.
     */
    @Serializable data class EFAConfigPicker(val weaponType: String, val selectedId: String = "") : Route
    @Serializable data class EFAConfigEditor(
        val id: String? = null,
        val fromSearch: Boolean = false,
    ) : Route

    /**
     * Leaving out `weaponType` gives a route whose weapon type is null.
     */
    @Serializable data class MotionValueMovePicker(val weaponType: String? = null) : Route
    @Serializable data object MotionValues : Route

    @Serializable data object AppraisedCharmEditor : Route
    @Serializable data object AppraisedCharmList : Route
    @Serializable data object AppraisedCharmSkillPicker : Route
    @Serializable data class ArtianBonusPicker(val skillType: String) : Route
    @Serializable data class ArtianWeaponDetail(val id: String) : Route
    @Serializable data class ArtianWeaponEditor(val id: String? = null) : Route
    @Serializable data object ArtianWeaponList : Route
    @Serializable data class BuildDetail(val id: String) : Route
    @Serializable data class BuildEFADetail(val id: String) : Route
    @Serializable data object BuildSearchPicker : Route
    @Serializable data object CharmList : Route
    @Serializable data object CharmPicker : Route
    /**
     * Both `kind` and `name` are required, and equality compares the pair.
     */
    @Serializable data class CraftDetail(val kind: String, val name: String) : Route
    @Serializable data object CustomHitzone : Route
    @Serializable data object DecorationList : Route
    @Serializable data object EFAGlossary : Route
    /**
     * The URI is carried as a plain `String`, so it passes through serialization as text.
     */
    @Serializable data class ImportShare(val uri: String) : Route
    @Serializable data object Inventory : Route
    /**
     * Like `EFADetail`, this route identifies its entry by an `Int` index.
     */
    @Serializable data class LoadoutDetail(val index: Int) : Route
    @Serializable data object LoadoutList : Route
    @Serializable data class MaterialDetail(val itemName: String) : Route
    @Serializable data object Materials : Route
    @Serializable data object MonsterBrowser : Route
    @Serializable data class MonsterBrowserDetail(val monsterName: String) : Route
    @Serializable data object MonsterPicker : Route
    @Serializable data class PartPicker(val monsterName: String) : Route
    @Serializable data object SavedSearchList : Route
    @Serializable data object Search : Route
    @Serializable data object SearchTutorial : Route
    @Serializable data object SharpnessPicker : Route
    @Serializable data object SkillLevelPicker : Route
    @Serializable data object SkillPresetPicker : Route
    @Serializable data object Skills : Route
    @Serializable data object TranscendentArmorList : Route
}
