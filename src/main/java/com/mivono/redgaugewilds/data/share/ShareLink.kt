package com.mivono.redgaugewilds.data.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.model.ExportFile
import kotlinx.serialization.json.Json
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.zip.Deflater
import java.util.zip.Inflater

/** Share links at [ORIGIN] of the form `lang/{builds|search}/import?d=<payload>`. */
object ShareLink {
    const val ORIGIN = "https://share.example"
    private const val HOST = "share.example"
    /** Older host and path slug, still accepted when opening links. */
    private const val LEGACY_HOST = "legacy.example"
    /**
     * The slug is checked as a whole path segment inside the path.
     */
    private const val LEGACY_SLUG = "legacy-app"
    /** Upper bound on the inflated size of a link payload. */
    private const val MAX_INFLATED_BYTES = 16 * 1024 * 1024

    /**
     * Keeps link payloads short: output is single-line, and default and null fields are omitted.
     */
    private val CompactJson = Json { ignoreUnknownKeys = true; encodeDefaults = false; explicitNulls = false; prettyPrint = false }

    fun url(file: ExportFile, locale: String = "en"): String {
        // Every type other than Build maps to the search tool.
        val tool = if (file.type == ExportFile.FileType.Build) "builds" else "search"
        // The payload is unpadded base64url, so it goes into the query without percent-encoding.
        return "$ORIGIN/$locale/$tool/import?d=${encode(file)}"
    }

    /** Raw-deflate JSON → unpadded base64url. */
    fun encode(file: ExportFile): String =
        Base64.getUrlEncoder().withoutPadding().encodeToString(deflateRaw(CompactJson.encodeToString(ExportFile.serializer(), file).toByteArray(Charsets.UTF_8)))

    /**
     * Throws on bad base64, on payloads over MAX_INFLATED_BYTES, or on invalid JSON. A truncated
     * stream inflates partially and then fails in JSON parsing.
     */
    fun decode(payload: String): ExportFile =
        CompactJson.decodeFromString(ExportFile.serializer(), inflateRaw(Base64.getUrlDecoder().decode(payload)).toString(Charsets.UTF_8))

    /** Share a link via the system chooser. */
    fun share(context: Context, file: ExportFile) {
        val kind = context.getString(if (file.type == ExportFile.FileType.Build) R.string.build_detail_title else R.string.search_title)
        // A blank title uses the unnamed message.
        val title = file.title?.trim()?.takeIf { it.isNotEmpty() }
        val message = if (title != null) context.getString(R.string.share_link_text, kind, title) else context.getString(R.string.share_link_text_unnamed, kind)
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            // The link always uses the default "en" locale.
            putExtra(Intent.EXTRA_TEXT, "$message\n${url(file)}")
        }
        // The context may not be an Activity, so start in a new task.
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The envelope a shared link carries, or null for anything without a decodable import payload.
     * Accepts the current host and the legacy host with its slug in the path. */
    fun envelopeFrom(uri: Uri): ExportFile? {
        if (!uri.scheme.equals("https", ignoreCase = true)) return null
        val path = uri.path ?: return null
        if (!path.endsWith("/import")) return null
        val current = uri.host.equals(HOST, ignoreCase = true)
        val legacy = uri.host.equals(LEGACY_HOST, ignoreCase = true) && path.contains("/$LEGACY_SLUG/")
        if (!current && !legacy) return null
        // runCatching is inline, so a missing d returns null from envelopeFrom itself. Any decode
        // failure also returns null.
        return runCatching { decode(uri.getQueryParameter("d") ?: return null) }.getOrNull()
    }

    private fun deflateRaw(input: ByteArray): ByteArray {
        // nowrap is true, giving raw deflate with no zlib header or checksum. inflateRaw must
        // match this.
        val deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true)
        deflater.setInput(input); deflater.finish()
        val out = ByteArrayOutputStream(); val buffer = ByteArray(4096)
        // A single deflate call fills at most 4096 bytes, so the loop runs until the stream is
        // finished.
        while (!deflater.finished()) out.write(buffer, 0, deflater.deflate(buffer))
        deflater.end(); return out.toByteArray()
    }

    private fun inflateRaw(input: ByteArray): ByteArray {
        // nowrap is true to match deflateRaw.
        val inflater = Inflater(true); inflater.setInput(input)
        val out = ByteArrayOutputStream(); val buffer = ByteArray(4096)
        try {
            while (!inflater.finished()) {
                val n = inflater.inflate(buffer)
                // Truncated input: stop instead of looping forever.
                if (n == 0 && inflater.needsInput()) break
                // The limit is checked before writing, so output never exceeds 16 × 1024 × 1024 =
                // 16,777,216 bytes.
                require(out.size() + n <= MAX_INFLATED_BYTES) { "Share payload too large" }
                out.write(buffer, 0, n)
            }
        } finally {
            // Frees the inflater's native memory even when the size check or inflate throws.
            inflater.end()
        }
        return out.toByteArray()
    }
}
