/*
 * Declares the contract for the app's user settings. Each setting has a plain getter and a
 * suspending setter of the same type, so callers can read values directly but must write them from
 * a coroutine. Saved searches and pending build searches are held as JSON strings.
 */
package com.mivono.redgaugewilds.data.repository

import com.mivono.redgaugewilds.model.MotionValueSelection

interface AppPreferencesRepository {
    // Reads
    fun preferredWeaponType(): String
    fun preferredResultLimit(): Int
    /**
     * The motion value choice is keyed by weapon type, so each type keeps its own selection, and
     * the matching setter takes the same key.
     */
    fun preferredMotionValue(weaponType: String): MotionValueSelection
    fun lastSearchJson(): String
    fun lastSearchName(): String
    fun skillListWeaponType(): String
    fun pendingBuildSearchJson(): String
    /**
     * Null is a valid stored value here, since the setter also accepts Int?.
     */
    fun weaponRarity(): Int?
    fun showTranscendentArmorOnly(): Boolean
    fun didShowSearchTutorial(): Boolean
    fun loadoutSortOrder(): String
    fun skillDisplayLevels(): Boolean
    fun showRecommendedSkills(): Boolean

    // Writes — suspending.
    suspend fun setPreferredWeaponType(value: String)
    suspend fun setPreferredResultLimit(value: Int)
    suspend fun setPreferredMotionValue(weaponType: String, value: MotionValueSelection)
    suspend fun setLastSearchJson(value: String)
    suspend fun setLastSearchName(value: String)
    suspend fun setSkillListWeaponType(value: String)
    suspend fun setPendingBuildSearchJson(value: String)
    suspend fun setWeaponRarity(value: Int?)
    suspend fun setShowTranscendentArmorOnly(value: Boolean)
    suspend fun setDidShowSearchTutorial(value: Boolean)
    suspend fun setLoadoutSortOrder(value: String)
    suspend fun setSkillDisplayLevels(value: Boolean)
    suspend fun setShowRecommendedSkills(value: Boolean)
}
