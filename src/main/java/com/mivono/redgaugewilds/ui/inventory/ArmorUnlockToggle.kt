/*
 * Wraps ArmorSetListViewModel.onArmorUnlockToggle as a String-keyed function value; the arity 1
 * and signature given to the superclass describe that single-argument method.
 */
package com.mivono.redgaugewilds.ui.inventory

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ArmorUnlockToggle(
  receiver: Any,
) : FunctionReferenceImpl(
  1,
  receiver,
  ArmorSetListViewModel::class.java,
  "onArmorUnlockToggle",
  "onArmorUnlockToggle(Ljava/lang/String;)V",
  0,
), Function1<String, Any?> {
  override fun invoke(key: String) {
    (receiver as ArmorSetListViewModel).onArmorUnlockToggle(key)
  }
}
