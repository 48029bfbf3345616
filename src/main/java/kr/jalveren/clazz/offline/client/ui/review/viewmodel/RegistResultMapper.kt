package kr.jalveren.clazz.offline.client.ui.review.viewmodel

import io.reactivex.Single
import io.reactivex.SingleSource
import kr.jalveren.clazz.offline.client.api.model.reviews.RegistResult
import kr.jalveren.iduscommon.v2.api.model.Item

// Pairs the captured value with the id of the registered review
internal class RegistResultMapper(private val value: String) : (Item<RegistResult>) -> SingleSource<Pair<String, Int>>? {
    /**
     * Throws if the result is not a RegistResult or has no reviewId, which fails the stream.
     */
    override fun invoke(item: Item<RegistResult>): SingleSource<Pair<String, Int>>? = Single.just(Pair(value, (item.data as RegistResult).id!!))

}
