package kr.zalnobex.me.idus.domain.artist

import resource.Resource

/**
 * Handles the failure result from a use case that retrieves an artist's user information.
 *
 * Invokes the callback with a [Resource.Error] containing the received [Throwable].
 */
internal class GetArtistUserInfoUseCaseErrorHandler(
    private val callback: (Resource<String>) -> Unit
) : (Throwable) -> Unit {
    /**
     * Failures are forwarded as-is without retry or mapping, so callers decide how to present the
     * error.
     */
    override fun invoke(e: Throwable) {
        callback(Resource.Error(e))
    }
}
