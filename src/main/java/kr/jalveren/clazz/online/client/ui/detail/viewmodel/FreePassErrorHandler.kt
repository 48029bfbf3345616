/*
 * Error callback that ignores any Throwable it receives.
 */
package kr.jalveren.clazz.online.client.ui.detail.viewmodel

object FreePassErrorHandler : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        // NOP
    }
}
