package kr.jalveren.clazz.online.client.data.home

import io.reactivex.Single

/**
 * Replaces any error with an empty list instead of failing the stream.
 */
object BestReviewErrorFallback : (Throwable) -> Single<List<Any>> {
    override fun invoke(throwable: Throwable): Single<List<Any>> {
        return Single.just(mutableListOf())
    }
}
