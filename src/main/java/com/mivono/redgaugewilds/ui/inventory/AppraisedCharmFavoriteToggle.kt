/*
 * Exposes AppraisedCharmListViewModel.onFavoriteToggle as a UUID-taking function value, bound to
 * one view model instance.
 */
package com.mivono.redgaugewilds.ui.inventory

import java.util.UUID
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class AppraisedCharmFavoriteToggle(
  receiver: Any,
) : FunctionReferenceImpl(
  1,
  receiver,
  AppraisedCharmListViewModel::class.java,
  "onFavoriteToggle",
  "onFavoriteToggle(Ljava/util/UUID;)V",
  0,
), Function1<UUID, Any?> {
  /**
   * Any receiver other than an AppraisedCharmListViewModel fails this cast.
   */
  override fun invoke(id: UUID) {
    (receiver as AppraisedCharmListViewModel).onFavoriteToggle(id)
  }
}
