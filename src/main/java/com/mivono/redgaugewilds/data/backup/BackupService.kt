package com.mivono.redgaugewilds.data.backup

import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

// MARK: - Identifier & JSON helpers

/** Parses this string as a [UUID], or returns null if it isn't one. */
private fun String.toUuidOrNull(): UUID? = runCatching { UUID.fromString(this) }.getOrNull()

private val CanonicalJson = Json { ignoreUnknownKeys = true }

/**
 * Rewrites the internally stored artian-configuration JSON (`{"type": "Anomaly", …}`) into the
 * canonical backup shape — an external singleton key (`{"Anomaly": {…}}`). Best-effort: returns the
 * input unchanged on any parse error so a backup is never corrupted by this conversion.
 */
internal fun artianConfigToCanonical(stored: String): String = runCatching {
    // The cast throws for an array or primitive root. runCatching turns that into returning the
    // input unchanged.
    val root = CanonicalJson.parseToJsonElement(stored) as JsonObject
    val kindName = (root["type"] as? JsonPrimitive)?.content
        ?: return@runCatching stored // no `type` discriminator: keep as is
    val payload = buildJsonObject {
        // Example: {"type":"Anomaly","a":1} becomes {"Anomaly":{"a":1}}.
        root.forEach { (key, value) -> if (key != "type") put(key, value) }
    }
    buildJsonObject { put(kindName, payload) }.toString()
}.getOrDefault(stored)

/**
 * The inverse of [artianConfigToCanonical]: accepts either a flat `{"kind": …}` shape or the
 * canonical singleton-keyed shape and converts it to the internal `{"type": …}` form. Input that
 * already has a `type` key is returned as is. Best-effort: returns the input unchanged on any
 * parse error.
 */
internal fun artianConfigFromCanonical(canonical: String): String = runCatching {
    val root = CanonicalJson.parseToJsonElement(canonical) as JsonObject
    // This check comes first, so feeding the internal form back in is a no-op.
    if (root.containsKey("type")) return@runCatching canonical // already the internal form
    // Example: {"kind":"Anomaly","a":1} becomes {"type":"Anomaly","a":1}.
    val discriminator = (root["kind"] as? JsonPrimitive)?.content // flat `kind` form
    if (discriminator != null) {
        buildJsonObject {
            put("type", JsonPrimitive(discriminator))
            root.forEach { (key, value) -> if (key != "kind") put(key, value) }
        }.toString()
    } else {
        // Singleton-keyed form: `{ "<Shape>": { …fields } }` → `{ "type": "<Shape>", …fields }`
        val (shapeKey, value) = root.entries.firstOrNull() ?: return@runCatching canonical
        // A non-object value under the key, such as {"Anomaly":1}, leaves the input unchanged.
        val payload = value as? JsonObject ?: return@runCatching canonical
        buildJsonObject {
            put("type", JsonPrimitive(shapeKey))
            payload.forEach { (k, v) -> put(k, v) }
        }.toString()
    }
}.getOrDefault(canonical)
