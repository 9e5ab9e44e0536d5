package com.mivono.redgaugewilds.data.game

import kotlinx.serialization.json.Json

/**
 * Reads the JSON columns of the game database (skill and item `effects`). Unknown keys are
 * skipped, so newer data with extra fields still loads.
 */
internal val gameJson: Json = Json { ignoreUnknownKeys = true }
