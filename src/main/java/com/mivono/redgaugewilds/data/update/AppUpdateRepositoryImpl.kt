/*
 * Fetches the latest release from a JSON feed. It looks up the feed address in the app's manifest
 * meta-data, sends the request on the IO dispatcher with connect and read timeouts, requires HTTP
 * 200 and decodes the body as a single AppRelease. A missing address, any other status, a network
 * error or a body that won't decode each ends in an exception.
 */
package com.mivono.redgaugewilds.data.update

import android.content.Context
import android.content.pm.PackageManager
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * Reads the release feed over HTTP. The feed's address is the manifest setting
 * [FEED_URL_KEY] (an `<application>` meta-data entry), so no address is fixed in code.
 */
class AppUpdateRepositoryImpl @Inject constructor(
    @param:ApplicationContext private val context: Context,
) : AppUpdateRepository {

    /**
     * A null versionName reads as an empty string, which isNewerThan parses as version 0.
     */
    override val currentVersionName: String
        get() = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    override suspend fun latestRelease(): AppRelease = withContext(Dispatchers.IO) {
        // A missing setting is thrown as IOException, the same type as a network failure.
        val feedUrl = feedUrl() ?: throw IOException("No update feed is set ($FEED_URL_KEY)")
        val connection = URL(feedUrl).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            connection.setRequestProperty("Accept", "application/json")
            val status = connection.responseCode
            if (status != HttpURLConnection.HTTP_OK) throw IOException("Update feed answered HTTP $status")
            val body = connection.inputStream.bufferedReader().use { it.readText() }
            // Feed fields that AppRelease doesn't declare are skipped, and a missing notes or
            // apkUrl takes its default.
            feedJson.decodeFromString(AppRelease.serializer(), body)
        } finally {
            // Runs after success and after every throw above, so the connection is released either
            // way.
            connection.disconnect()
        }
    }

    private fun feedUrl(): String? =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString(FEED_URL_KEY)

    companion object {
        /** The meta-data name of the feed's address in the manifest. */
        const val FEED_URL_KEY = "com.mivono.redgaugewilds.UPDATE_FEED_URL"
        // Milliseconds, applied separately to connecting and to reading.
        private const val TIMEOUT_MS = 10_000
        private val feedJson = Json { ignoreUnknownKeys = true }
    }
}
