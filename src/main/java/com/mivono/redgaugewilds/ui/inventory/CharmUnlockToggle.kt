/*
 * Forwards each String key to onCharmUnlockToggle on the bound CharmListViewModel, so the handler
 * can be passed around as a Function1.
 */
package com.mivono.redgaugewilds.ui.inventory

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class CharmUnlockToggle(
  receiver: Any,
) : FunctionReferenceImpl(
  1,
  receiver,
  CharmListViewModel::class.java,
  "onCharmUnlockToggle",
  "onCharmUnlockToggle(Ljava/lang/String;)V",
  0,
), Function1<String, Any?> {
  override fun invoke(key: String) {
    (receiver as CharmListViewModel).onCharmUnlockToggle(key)
  }
}
