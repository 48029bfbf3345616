/*
 * Error callback that accepts any Throwable and does nothing with it.
 */
package kr.jalveren.clazz.online.client.ui.detail.viewmodel

object AlarmStateDisposableErrorHandler : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        // NOP
    }
}
