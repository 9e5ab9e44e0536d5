package com.mivono.redgaugewilds

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

/** Application entry point – sets up Hilt. Register this class in `AndroidManifest` `android:name`. */
@HiltAndroidApp
class RedGaugeWildsApp : Application()
