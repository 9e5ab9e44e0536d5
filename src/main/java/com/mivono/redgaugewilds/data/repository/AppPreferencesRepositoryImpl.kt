/*
 * Stores app settings in one SharedPreferences instance. Each getter reads its key with a
 * fallback, and each setter opens an editor and commits it with apply(), so the new value is in
 * memory at once and reaches disk in the background. Motion value choices are kept per weapon type
 * under a prefixed key and are converted by encodeMotionValueSelection and
 * decodeMotionValueSelection. The setters are declared suspend but make no suspending calls.
 */
package com.mivono.redgaugewilds.data.repository

import android.content.SharedPreferences
import com.mivono.redgaugewilds.data.local.decodeMotionValueSelection
import com.mivono.redgaugewilds.data.local.encodeMotionValueSelection
import com.mivono.redgaugewilds.model.MotionValueSelection
import com.mivono.redgaugewilds.model.WeaponType

/**
 * Keeps each preference under its own key in [preferences]. Values never written read as their
 * defaults.
 */
class AppPreferencesRepositoryImpl(
    private val preferences: SharedPreferences,
) : AppPreferencesRepository {
    /**
     * Only an absent key falls back to GreatSword's raw value. A stored empty string is returned
     * unchanged, because the elvis operator only catches null.
     */
    override fun preferredWeaponType(): String =
        preferences.getString(KEY_PREFERRED_WEAPON_TYPE, null) ?: WeaponType.GreatSword.rawValue

    /**
     * Reads 5 until a limit has been written.
     */
    override fun preferredResultLimit(): Int = preferences.getInt(KEY_PREFERRED_RESULT_LIMIT, 5)

    /** A selection that fails to decode reads as the default 100 motion value. */
    override fun preferredMotionValue(weaponType: String): MotionValueSelection =
        decodeMotionValueSelection(preferences.getString(KEY_PREFERRED_MOTION_VALUE + weaponType, null))
            ?: MotionValueSelection.Custom(100)

    /**
     * An absent key reads as an empty string, so callers can't tell an unset value from a stored
     * empty one. The next three getters behave the same way.
     */
    override fun lastSearchJson(): String = preferences.getString(KEY_LAST_SEARCH_JSON, null).orEmpty()
    override fun lastSearchName(): String = preferences.getString(KEY_LAST_SEARCH_NAME, null).orEmpty()
    override fun skillListWeaponType(): String = preferences.getString(KEY_SKILL_LIST_WEAPON_TYPE, null).orEmpty()
    override fun pendingBuildSearchJson(): String = preferences.getString(KEY_PENDING_BUILD_SEARCH_JSON, null).orEmpty()

    /**
     * getInt can't report that a key is absent, so contains decides. A key that was never set
     * reads null, and a stored 0 reads 0.
     */
    override fun weaponRarity(): Int? =
        if (preferences.contains(KEY_WEAPON_RARITY)) preferences.getInt(KEY_WEAPON_RARITY, 0) else null

    /**
     * The boolean settings here and below read false until first written.
     */
    override fun showTranscendentArmorOnly(): Boolean = preferences.getBoolean(KEY_SHOW_TRANSCENDENT_ARMOR_ONLY, false)
    override fun didShowSearchTutorial(): Boolean = preferences.getBoolean(KEY_DID_SHOW_SEARCH_TUTORIAL, false)
    override fun loadoutSortOrder(): String = preferences.getString(KEY_LOADOUT_SORT_ORDER, null).orEmpty()
    override fun skillDisplayLevels(): Boolean = preferences.getBoolean(KEY_SKILL_DISPLAY_LEVELS, false)
    override fun showRecommendedSkills(): Boolean = preferences.getBoolean(KEY_SHOW_RECOMMENDED_SKILLS, false)

    override suspend fun setPreferredWeaponType(value: String) = putString(KEY_PREFERRED_WEAPON_TYPE, value)
    /**
     * Writes through the editor directly, because only string and boolean helpers exist.
     */
    override suspend fun setPreferredResultLimit(value: Int) = preferences.edit().putInt(KEY_PREFERRED_RESULT_LIMIT, value).apply()

    /**
     * The key is the prefix followed by the weapon type string, so each type keeps its own
     * selection. A read must pass exactly the same string to find it.
     */
    override suspend fun setPreferredMotionValue(weaponType: String, value: MotionValueSelection) =
        putString(KEY_PREFERRED_MOTION_VALUE + weaponType, encodeMotionValueSelection(value))

    override suspend fun setLastSearchJson(value: String) = putString(KEY_LAST_SEARCH_JSON, value)
    override suspend fun setLastSearchName(value: String) = putString(KEY_LAST_SEARCH_NAME, value)
    override suspend fun setSkillListWeaponType(value: String) = putString(KEY_SKILL_LIST_WEAPON_TYPE, value)
    override suspend fun setPendingBuildSearchJson(value: String) = putString(KEY_PENDING_BUILD_SEARCH_JSON, value)

    /** Null removes the key, so weaponRarity reads null again. */
    override suspend fun setWeaponRarity(value: Int?) {
        // The first apply is Kotlin's scope function, which calls either remove or putInt on one
        // editor. The trailing apply() commits that editor.
        preferences.edit().apply { if (value == null) remove(KEY_WEAPON_RARITY) else putInt(KEY_WEAPON_RARITY, value) }.apply()
    }

    override suspend fun setShowTranscendentArmorOnly(value: Boolean) = putBoolean(KEY_SHOW_TRANSCENDENT_ARMOR_ONLY, value)
    override suspend fun setDidShowSearchTutorial(value: Boolean) = putBoolean(KEY_DID_SHOW_SEARCH_TUTORIAL, value)
    override suspend fun setLoadoutSortOrder(value: String) = putString(KEY_LOADOUT_SORT_ORDER, value)
    override suspend fun setSkillDisplayLevels(value: Boolean) = putBoolean(KEY_SKILL_DISPLAY_LEVELS, value)
    override suspend fun setShowRecommendedSkills(value: Boolean) = putBoolean(KEY_SHOW_RECOMMENDED_SKILLS, value)

    /**
     * Each call opens a fresh editor and commits it with apply(), so each setter is a separate
     * write that returns before the disk write finishes.
     */
    private fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()

    private fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    /**
     * These strings are the stored key names. Renaming one leaves values under the old name
     * unread, so that setting falls back to its default.
     */
    private companion object {
        const val KEY_PREFERRED_WEAPON_TYPE = "preferredWeaponType"
        const val KEY_PREFERRED_RESULT_LIMIT = "preferredResultLimit"
        /** Followed by the weapon type, one key per type. */
        const val KEY_PREFERRED_MOTION_VALUE = "preferredMotionValue_"
        const val KEY_LAST_SEARCH_JSON = "lastSearchJson"
        const val KEY_LAST_SEARCH_NAME = "lastSearchName"
        const val KEY_SKILL_LIST_WEAPON_TYPE = "skillListWeaponType"
        const val KEY_PENDING_BUILD_SEARCH_JSON = "pendingBuildSearchJson"
        const val KEY_WEAPON_RARITY = "weaponRarity"
        const val KEY_SHOW_TRANSCENDENT_ARMOR_ONLY = "showTranscendentArmorOnly"
        const val KEY_DID_SHOW_SEARCH_TUTORIAL = "didShowSearchTutorial"
        const val KEY_LOADOUT_SORT_ORDER = "loadoutSortOrder"
        const val KEY_SKILL_DISPLAY_LEVELS = "skillDisplayLevels"
        const val KEY_SHOW_RECOMMENDED_SKILLS = "showRecommendedSkills"
    }
}
