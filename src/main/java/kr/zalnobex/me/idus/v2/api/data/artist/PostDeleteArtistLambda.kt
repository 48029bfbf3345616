package kr.zalnobex.me.idus.v2.api.data.artist

import functions.Function1

import io.reactivex.internal.operators.completable.a_2

// Replaces any error with a fixed completable.
internal object PostDeleteArtistLambda : Function1<Throwable, Any> {
    /**
     * The error is dropped and the same value is returned whatever the throwable.
     */
    override fun invoke(throwable: Throwable): Any {
        return a_2.a
    }
}
