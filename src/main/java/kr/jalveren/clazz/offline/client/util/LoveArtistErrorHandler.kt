/*
 * Error callback that ignores every Throwable it receives.
 */
package kr.jalveren.clazz.offline.client.util

private object LoveArtistErrorHandler : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {}
}
