/*
 * Replaces any track fetch error with an empty track id, so loading continues.
 */
package kr.jalveren.clazz.online.client.ui.player.viewmodel

import io.reactivex.Single

internal object TrackIdErrorMapper : (Throwable) -> Single<String> {
  override fun invoke(e: Throwable): Single<String> {
    return Single.just("")
  }
}
