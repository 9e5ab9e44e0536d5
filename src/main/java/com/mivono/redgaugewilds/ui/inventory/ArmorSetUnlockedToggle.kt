/*
 * Forwards a String key to onArmorSetUnlockedToggle on the bound ArmorSetListViewModel, so callers
 * can hold the handler as a plain Function1.
 */
package com.mivono.redgaugewilds.ui.inventory

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ArmorSetUnlockedToggle(
  receiver: Any,
) : FunctionReferenceImpl(
  1,
  receiver,
  ArmorSetListViewModel::class.java,
  "onArmorSetUnlockedToggle",
  "onArmorSetUnlockedToggle(Ljava/lang/String;)V",
  0,
), Function1<String, Any?> {
  /**
   * The receiver must be an ArmorSetListViewModel.
   */
  override fun invoke(key: String) {
    (receiver as ArmorSetListViewModel).onArmorSetUnlockedToggle(key)
  }
}
