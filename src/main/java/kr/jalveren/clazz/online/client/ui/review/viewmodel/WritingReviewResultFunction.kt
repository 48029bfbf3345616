/*
 * Turns a registration response into a Single of the pair (reviewId, id of the RegistResult in
 * item.data). If data has any other type it throws ClassCastException, and a null id throws
 * NullPointerException.
 */
package kr.jalveren.clazz.online.client.ui.review.viewmodel

import io.reactivex.Single
import kr.jalveren.clazz.offline.client.api.model.reviews.RegistResult
import kr.jalveren.iduscommon.v2.api.model.Item

internal class WritingReviewResultFunction(private val reviewId: Int) :
    Function1<Item<*>, Single<Pair<Int, Int>>> {

    override fun invoke(item: Item<*>): Single<Pair<Int, Int>> {
        return Single.just(
            Pair(
                reviewId,
                (item.data as RegistResult).id!!
            )
        )
    }
}
