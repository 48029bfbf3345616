/*
 * Error callback that discards any Throwable passed to it.
 */
package kr.jalveren.clazz.online.client.ui.detail.viewmodel

object LoadErrorHandler : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        // NOP
    }
}
