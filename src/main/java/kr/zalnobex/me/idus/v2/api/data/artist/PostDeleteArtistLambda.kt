package kr.zalnobex.me.idus.v2.api.data.artist

import io.reactivex.Completable

// Replaces any error with a fixed completable.
internal object PostDeleteArtistLambda : Function1<Throwable, Any> {
    /**
     * The error is dropped and the same value is returned whatever the throwable.
     */
    override fun invoke(throwable: Throwable): Any {
        return Completable.complete()
    }
}
