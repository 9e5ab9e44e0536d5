package com.mivono.redgaugewilds.data.backup

import com.mivono.redgaugewilds.model.BackupEnvelope
import kotlinx.serialization.json.Json

/**
 * Encodes/decodes [BackupEnvelope] to/from the JSON text of a backup file. Tolerant on read:
 * unknown keys are ignored.
 */
object BackupCodec {

    private val json = Json {
        prettyPrint = true
        // Files carrying fields this model lacks still decode; those fields are dropped.
        ignoreUnknownKeys = true
        encodeDefaults = true // always write default values
        explicitNulls = false // omit null values
    }

    /** Serializes [envelope] to a pretty-printed JSON string. */
    fun encode(envelope: BackupEnvelope): String =
        json.encodeToString(BackupEnvelope.serializer(), envelope)

    /**
     * Parses [text] into a [BackupEnvelope]. Throws [SerializationException] for malformed JSON and
     * [IllegalArgumentException] if the `type` / `version` markers don't identify a supported backup.
     */
    fun parse(text: String): BackupEnvelope {
        val envelope = json.decodeFromString(BackupEnvelope.serializer(), text)
        // These checks run after decoding, so well-formed JSON of another kind is rejected with a
        // readable message instead of being imported.
        require(envelope.type == "backup") { "This file is not a backup (type \"${envelope.type}\")." }
        require(envelope.version == 1) { "This backup uses an unsupported version (${envelope.version})." }
        return envelope
    }
}
