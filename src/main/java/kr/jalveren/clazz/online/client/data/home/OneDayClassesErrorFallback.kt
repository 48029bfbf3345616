package kr.jalveren.clazz.online.client.data.home

import io.reactivex.Single

/**
 * Any error becomes an empty list, matching the null-list case of the mapper.
 */
object OneDayClassesErrorFallback : (Throwable) -> Single<List<Any>> {
    override fun invoke(throwable: Throwable): Single<List<Any>> {
        return Single.just(emptyList())
    }
}
