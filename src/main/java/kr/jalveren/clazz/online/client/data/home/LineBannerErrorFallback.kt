/*
 * Ignores the throwable and returns a Single of Kotlin's read-only empty list.
 */
package kr.jalveren.clazz.online.client.data.home

import io.reactivex.o_2
import io.reactivex.Single

object LineBannerErrorFallback : (Throwable) -> o_2<List<Any>> {
    override fun invoke(throwable: Throwable): o_2<List<Any>> {
        return Single.just(emptyList())
    }
}
