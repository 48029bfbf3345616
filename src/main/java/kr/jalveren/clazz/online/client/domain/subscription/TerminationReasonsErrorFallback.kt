/*
 * Ignores the throwable and returns a Single of a new empty list, so any failure becomes no
 * reasons.
 */
package kr.jalveren.clazz.online.client.domain.subscription

import io.reactivex.o_2
import io.reactivex.Single

internal object TerminationReasonsErrorFallback : (Throwable) -> o_2<ArrayList<String>> {

    override fun invoke(throwable: Throwable): o_2<ArrayList<String>> {
        return Single.just(ArrayList())
    }
}
