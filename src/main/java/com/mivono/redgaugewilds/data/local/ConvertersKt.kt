/*
 * Turns four model settings into JSON text for storage and back, all through the shared UserJson
 * instance. Every decoder returns null for a null column, an empty string or any text that fails
 * to decode, so bad stored data reads as absent instead of throwing. The file-level JvmName gives
 * Java callers the facade class ConvertersKt rather than ConvertersKtKt.
 */
@file:JvmName("ConvertersKt")

package com.mivono.redgaugewilds.data.local

import com.mivono.redgaugewilds.model.ArtianConfigStorage
import com.mivono.redgaugewilds.model.HitzoneSource
import com.mivono.redgaugewilds.model.MotionValueSelection
import com.mivono.redgaugewilds.model.SharpnessMode

import kotlinx.serialization.json.Json

/**
 * Single Json instance shared across the data layer so text columns share the same encoding.
 * `ignoreUnknownKeys` tolerates fields this version doesn't know;
 * `encodeDefaults = false` keeps blobs minimal when callers only set a few fields.
 */
val UserJson: Json =
    Json {
        ignoreUnknownKeys = true
        // Defaults are left out of the text, so a field stored at its default decodes to whatever
        // the default is at read time. Changing a default therefore also changes what older rows
        // read back as.
        encodeDefaults = false
    }

fun encodeArtianConfig(storage: ArtianConfigStorage): String = UserJson.encodeToString(ArtianConfigStorage.serializer(), storage)

/**
 * runCatching swallows every failure, so a malformed blob or a missing required field gives the
 * same null as an empty column, and callers cannot tell them apart.
 */
fun decodeArtianConfig(json: String?): ArtianConfigStorage? =
    json
        ?.takeIf { it.isNotEmpty() }
        ?.let { runCatching { UserJson.decodeFromString(ArtianConfigStorage.serializer(), it) }.getOrNull() }

fun encodeHitzoneSource(source: HitzoneSource): String = UserJson.encodeToString(HitzoneSource.serializer(), source)

fun decodeHitzoneSource(json: String?): HitzoneSource? =
    json
        ?.takeIf { it.isNotEmpty() }
        ?.let { runCatching { UserJson.decodeFromString(HitzoneSource.serializer(), it) }.getOrNull() }

fun encodeSharpnessMode(mode: SharpnessMode): String = UserJson.encodeToString(SharpnessMode.serializer(), mode)

fun decodeSharpnessMode(json: String?): SharpnessMode? =
    json
        ?.takeIf { it.isNotEmpty() }
        ?.let { runCatching { UserJson.decodeFromString(SharpnessMode.serializer(), it) }.getOrNull() }

fun encodeMotionValueSelection(selection: MotionValueSelection): String = UserJson.encodeToString(MotionValueSelection.serializer(), selection)

fun decodeMotionValueSelection(json: String?): MotionValueSelection? =
    json
        ?.takeIf { it.isNotEmpty() }
        ?.let {
            runCatching {
                UserJson.decodeFromString(
                    MotionValueSelection.serializer(),
                    it,
                )
            }.getOrNull()
        }
