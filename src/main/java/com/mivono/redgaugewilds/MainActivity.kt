/*
 * Hosts the Compose UI and hands it a URI taken from incoming share or view intents. The URI sits
 * in Compose state, so RootView recomposes whenever it changes, and RootView's consume callback
 * sets it back to null. On a fresh launch the URI is read from the launching intent. After
 * recreation it comes from the saved bundle instead, because the activity's intent still holds the
 * URI that was already handled.
 */
package com.mivono.redgaugewilds

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import com.mivono.redgaugewilds.ui.RootView
import com.mivono.redgaugewilds.ui.theme.RedGaugeWildsTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * Single activity hosting the Compose [RootView]. Annotated with [AndroidEntryPoint] so Hilt can
 * inject into it. Receives shared build links via `ACTION_SEND` / `ACTION_VIEW`: the URI is stashed
 * in [pendingShareUri] and consumed by [RootView], which clears it once handled.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    private var pendingShareUri by mutableStateOf<Uri?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // onSaveInstanceState always writes this key, even when the value is null, so a restored
        // null means the URI was already consumed and the intent is deliberately not read again.
        pendingShareUri = if (savedInstanceState != null && savedInstanceState.containsKey(PENDING_SHARE_URI)) {
            BundleCompat.getParcelable(savedInstanceState, PENDING_SHARE_URI, Uri::class.java)
        } else {
            shareUriFrom(intent)
        }
        setContent {
            RedGaugeWildsTheme {
                RootView(
                    pendingShareUri = pendingShareUri,
                    onShareUriConsumed = { pendingShareUri = null },
                )
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only an intent that carries a URI replaces the activity's intent and the pending URI;
        // any other new intent leaves a still-pending URI in place.
        shareUriFrom(intent)?.let { uri ->
            setIntent(intent)
            pendingShareUri = uri
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(PENDING_SHARE_URI, pendingShareUri)
        super.onSaveInstanceState(outState)
    }

    /**
     * ACTION_SEND yields its EXTRA_STREAM and ACTION_VIEW yields its data; every other action, or
     * a null intent, yields null.
     */
    private fun shareUriFrom(intent: Intent?): Uri? = when (intent?.action) {
        Intent.ACTION_SEND -> IntentCompat.getParcelableExtra(intent, Intent.EXTRA_STREAM, Uri::class.java)
        Intent.ACTION_VIEW -> intent.data
        else -> null
    }

    private companion object {
        const val PENDING_SHARE_URI = "pending_share_uri"
    }
}
