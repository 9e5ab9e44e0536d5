/*
 * Adapts onTranscendentToggle of a TranscendentArmorListViewModel receiver into a Function1 over
 * String keys; invoke casts the receiver and forwards the key.
 */
package com.mivono.redgaugewilds.ui.inventory

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class TranscendentToggle(
  receiver: Any,
) : FunctionReferenceImpl(
  1,
  receiver,
  TranscendentArmorListViewModel::class.java,
  "onTranscendentToggle",
  "onTranscendentToggle(Ljava/lang/String;)V",
  0,
), Function1<String, Any?> {
  override fun invoke(key: String) {
    (receiver as TranscendentArmorListViewModel).onTranscendentToggle(key)
  }
}
