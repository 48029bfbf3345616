package kr.jalveren.clazz.online.client.data.home

import io.reactivex.Single

/**
 * Any error becomes an empty list, including a failed cast in the mapper.
 */
object ShortCutsErrorFallback : (Throwable) -> Single<List<Any>> {
    override fun invoke(throwable: Throwable): Single<List<Any>> {
        return Single.just(emptyList())
    }
}
