/*
 * Wraps DecorationListViewModel.onCountChange as a two-argument function taking a name and an Int
 * count; the superclass gets arity 2 to match.
 */
package com.mivono.redgaugewilds.ui.inventory

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

internal class DecorationCountChange(
  receiver: Any,
) : FunctionReferenceImpl(
  2,
  receiver,
  DecorationListViewModel::class.java,
  "onCountChange",
  "onCountChange(Ljava/lang/String;I)V",
  0,
), Function2<String, Int, Any?> {
  override fun invoke(name: String, count: Int) {
    (receiver as DecorationListViewModel).onCountChange(name, count)
  }
}
