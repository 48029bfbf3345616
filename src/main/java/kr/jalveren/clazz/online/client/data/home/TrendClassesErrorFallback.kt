package kr.jalveren.clazz.online.client.data.home

import io.reactivex.Single
import kr.jalveren.clazz.online.client.api.model.Clazz

/**
 * Any error becomes an empty class list, matching what the mapper gives for a null list.
 */
object TrendClassesErrorFallback : (Throwable) -> Single<List<Clazz>> {
    override fun invoke(throwable: Throwable): Single<List<Clazz>> {
        return Single.just(mutableListOf())
    }
}
