/*
 * Maps any throwable, which it ignores, to a Single that succeeds with an ItemsNumber of an empty
 * list and a null second argument, so the error never reaches subscribers.
 */
package kr.jalveren.clazz.online.client.data.home

import io.reactivex.o_2
import io.reactivex.Single
import kr.jalveren.clazz.online.client.api.model.Clazz
import kr.jalveren.iduscommon.v2.api.model.ItemsNumber

object AllClassesErrorFallback : (Throwable) -> Single<ItemsNumber<Clazz>> {
    override fun invoke(throwable: Throwable): Single<ItemsNumber<Clazz>> {
        return Single.just(
            ItemsNumber(
                emptyList(),
                null
            )
        )
    }
}
