package com.mivono.redgaugewilds

import dagger.hilt.android.HiltAndroidApp

/** Application entry point – sets up Hilt. Register this class in `AndroidManifest` `android:name`. */
@HiltAndroidApp
class RedGaugeWildsApp : Hilt_RedGaugeWildsApp()
