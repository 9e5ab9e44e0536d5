/*
 * Holds an error as one message string, built either from given text or from a Throwable.
 */
package com.mivono.redgaugewilds.model

import android.content.Context
import com.mivono.redgaugewilds.R

class AppError(
    val message: String,
) {
    companion object {
        /**
         * Uses the throwable's localized message, and falls back to the generic unexpected-error
         * string resource when that is null.
         */
        fun from(context: Context, cause: Throwable): AppError = AppError(
            message = cause.localizedMessage ?: context.getString(R.string.error_unexpected),
        )

        fun message(text: String): AppError = AppError(text)
    }
}
