/*
 * Replaces the error with a Single of a fresh empty mutable Clazz list; the throwable is never
 * inspected.
 */
package kr.jalveren.clazz.online.client.data.home

import io.reactivex.o_2
import io.reactivex.Single
import kr.jalveren.clazz.online.client.api.model.Clazz

object ResearchClassesErrorFallback : (Throwable) -> o_2<List<Clazz>> {
    override fun invoke(throwable: Throwable): o_2<List<Clazz>> {
        return Single.just(mutableListOf())
    }
}
