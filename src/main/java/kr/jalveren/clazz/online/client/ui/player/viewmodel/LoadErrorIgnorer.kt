/*
 * Error callback that ignores every throwable, so load errors have no effect.
 */
package kr.jalveren.clazz.online.client.ui.player.viewmodel

internal object LoadErrorIgnorer : (Throwable) -> Unit {
  override fun invoke(throwable: Throwable) = Unit
}
