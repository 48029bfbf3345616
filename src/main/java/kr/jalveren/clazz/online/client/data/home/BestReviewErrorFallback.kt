/*
 * Ignores the given throwable and answers with a Single of a fresh empty mutable list.
 */
package kr.jalveren.clazz.online.client.data.home

import io.reactivex.o_2
import io.reactivex.Single

object BestReviewErrorFallback : (Throwable) -> o_2<List<Any>> {
    override fun invoke(throwable: Throwable): o_2<List<Any>> {
        return Single.just(mutableListOf())
    }
}
