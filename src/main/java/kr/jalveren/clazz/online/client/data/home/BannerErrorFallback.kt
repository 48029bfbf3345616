package kr.jalveren.clazz.online.client.data.home

import io.reactivex.Single

/**
 * Replaces any error with an empty list so this section can render as empty.
 */
object BannerErrorFallback : (Throwable) -> Single<List<Any>> {
    override fun invoke(throwable: Throwable): Single<List<Any>> {
        return Single.just(mutableListOf())
    }
}
