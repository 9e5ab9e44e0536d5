package com.mivono.redgaugewilds.ui.search

/**
 * Key under which the picked build id is returned.
 */
const val PICK_BUILD_ID_KEY = "picked_build_id"
