/*
 * Maps any Throwable to an already completed Completable, turning the failure into plain
 * completion.
 */
package kr.zalnobex.me.idus.api.data.artist

import io.reactivex.Completable
import io.reactivex.CompletableSource

internal object PostDeleteArtistErrorHandler : (Throwable) -> CompletableSource {
    override fun invoke(errorThrowable: Throwable): CompletableSource {
        return Completable.complete()
    }
}
