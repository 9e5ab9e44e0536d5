/*
 * Maps UUID to its text form and Instant to epoch milliseconds for Room, passing null through
 * unchanged.
 */
package com.mivono.redgaugewilds.data.local

import androidx.room.TypeConverter
import java.time.Instant
import java.util.UUID

class Converters {
    @TypeConverter
    fun uuidToString(uuid: UUID?): String? = uuid?.toString()

    @TypeConverter
    fun stringToUuid(value: String?): UUID? = value?.let(UUID::fromString)

    /**
     * Sub-millisecond precision is lost on write.
     */
    @TypeConverter
    fun instantToEpoch(instant: Instant?): Long? = instant?.toEpochMilli()

    @TypeConverter
    fun epochToInstant(value: Long?): Instant? = value?.let(Instant::ofEpochMilli)
}
