package com.mivono.redgaugewilds.data.update

import kotlinx.serialization.Serializable

/**
 * One release as the update feed describes it: its version name, its notes (one line each) and
 * the address of its download. A release without a download leaves [apkUrl] null.
 */
@Serializable
data class AppRelease(
    val versionName: String,
    val notes: List<String> = emptyList(),
    val apkUrl: String? = null,
) {
    /**
     * Compares the dot-separated numbers part by part, a missing part counting as 0, so "1.10.0"
     * is newer than "1.9.2" and "1.0" equals "1.0.0". Text after a number ("1.2.0-beta") is
     * ignored.
     */
    fun isNewerThan(currentVersionName: String): Boolean {
        val latest = versionParts(versionName)
        val current = versionParts(currentVersionName)
        for (i in 0 until maxOf(latest.size, current.size)) {
            val a = latest.getOrElse(i) { 0 }
            val b = current.getOrElse(i) { 0 }
            if (a != b) return a > b
        }
        return false
    }

    private fun versionParts(name: String): List<Int> =
        name.trim().removePrefix("v").split('.').map { part -> part.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }
}
