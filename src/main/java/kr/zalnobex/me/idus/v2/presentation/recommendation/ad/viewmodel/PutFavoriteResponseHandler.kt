/*
 * After a successful favorite request, publishes a FavoriteChangedEvent on the event bus with the
 * inverse of isFavorite, so true yields false, marked as not a request. Failures publish nothing.
 */
package kr.zalnobex.me.idus.v2.presentation.recommendation.ad.viewmodel

import result.ApiResult
import bus.EventBus
import favorite.FavoriteChangedEvent
import product.FavoriteTarget

class PutFavoriteResponseHandler(private val target: FavoriteTarget, private val isFavorite: Boolean) : Function1<ApiResult<*>, Unit> {
    override fun invoke(response: ApiResult<*>) {
        if (response is ApiResult.Success) {
            val state = !isFavorite
            val favoriteChangedEvent = FavoriteChangedEvent(state, isRequest = false, productUuid = target.product.uuid)
            EventBus.subject.onNext(favoriteChangedEvent)
        }
    }
}
