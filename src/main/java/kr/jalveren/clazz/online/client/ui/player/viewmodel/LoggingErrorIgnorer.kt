/*
 * Error callback that does nothing with the throwable, so errors are dropped.
 */
package kr.jalveren.clazz.online.client.ui.player.viewmodel

internal object LoggingErrorIgnorer : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = Unit
}
