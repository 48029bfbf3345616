/*
 * Joins an order detail response with the signed-in user's review of that order. It turns both
 * into one result wrapped in a Single.
 */
package kr.zalnobex.me.idus.v2.domain.order.detail

import io.reactivex.Single
import order.OrderDetailResult
import kr.zalnobex.me.idus.api.model.order.detail.OrderDetailResponse
import kr.zalnobex.me.idus.api.model.order.detail.OrderDetailReview
import user.UserSession

internal class GetOrderDetailUseCaseExecute2(
    private val useCase: GetOrderDetailUseCase
) : Function1<OrderDetailResponse, Single<OrderDetailResult>> {
    /**
     * Blocks the calling thread on blockingFirst until the review request emits. Only the first
     * review in the returned list is kept. The user uuid falls back to an empty string when the
     * session has no user info.
     */
    public override fun invoke(orderDetailResponse: OrderDetailResponse): Single<OrderDetailResult> {
        // The review is fetched synchronously; it stays null when the user has none for this order
        val review: OrderDetailReview? = useCase
            .api
            .getReviewWriterItem(UserSession
            .getInstance()
            .userInfo
            ?.uuid
                ?: "", orderDetailResponse.uuid)
            .map(GetOrderDetailUseCaseExecute2Review1)
            .blockingFirst()
            ?.firstOrNull()
        // The result goes into an already-completed Single, which fits this function's
        // Single-returning signature.
        return Single.just(OrderDetailResult(orderDetailResponse, review))
    }
}
