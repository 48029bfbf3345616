/*
 * Swallows the throwable and returns a Single of an Items built from an empty list and null as its
 * second argument.
 */
package kr.jalveren.clazz.online.client.data.home

import io.reactivex.o_2
import io.reactivex.Single
import kr.jalveren.iduscommon.v2.api.model.Items

object FiltersErrorFallback : (Throwable) -> o_2<Items<Any>> {
    override fun invoke(throwable: Throwable): o_2<Items<Any>> {
        return Single.just(
            Items(
                emptyList(),
                null
            )
        )
    }
}
