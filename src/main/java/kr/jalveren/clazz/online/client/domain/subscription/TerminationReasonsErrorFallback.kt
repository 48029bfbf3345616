package kr.jalveren.clazz.online.client.domain.subscription

import io.reactivex.Single

internal object TerminationReasonsErrorFallback : (Throwable) -> Single<ArrayList<String>> {

    /**
     * Any error becomes an empty list, so loading the reasons never reports a failure.
     */
    override fun invoke(throwable: Throwable): Single<ArrayList<String>> {
        return Single.just(ArrayList())
    }
}
