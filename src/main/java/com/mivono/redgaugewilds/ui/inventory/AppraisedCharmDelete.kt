/*
 * Wraps AppraisedCharmListViewModel.onDelete as a one-argument function taking a UUID. The
 * receiver must be that view model, since invoke casts it.
 */
package com.mivono.redgaugewilds.ui.inventory

import java.util.UUID
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class AppraisedCharmDelete(
  receiver: Any,
) : FunctionReferenceImpl(
  1,
  receiver,
  AppraisedCharmListViewModel::class.java,
  "onDelete",
  "onDelete(Ljava/util/UUID;)V",
  0,
), Function1<UUID, Any?> {
  override fun invoke(id: UUID) {
    (receiver as AppraisedCharmListViewModel).onDelete(id)
  }
}
