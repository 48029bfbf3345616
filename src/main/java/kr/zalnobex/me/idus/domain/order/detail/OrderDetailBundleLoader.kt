/*
 * Turns one order detail response into an OrderDetailBundle by zipping a review request with a
 * metadata request for the same order id, and is used as a function that returns a SingleSource.
 */
package kr.zalnobex.me.idus.domain.order.detail

import user.session.UserSession as UserInfoManager
import orderdetail.OrderDetailBundle
import io.reactivex.Single
import io.reactivex.SingleSource
import kr.zalnobex.me.idus.api.model.order.OrderDetailMetadataResponse
import kr.zalnobex.me.idus.api.model.order.detail.OrderDetailResponse
import kr.zalnobex.me.idus.api.model.order.detail.OrderDetailReviewResponse

internal class OrderDetailBundleLoader(
    private val repository: OrderDetailRepository
) : (OrderDetailResponse) -> SingleSource<OrderDetailBundle> {
    /**
     * The bundle keeps only the first review item, which is null when the review list is null or
     * empty, and keeps the nested metadata field of the metadata response.
     */
    override fun invoke(p1: OrderDetailResponse): SingleSource<OrderDetailBundle> {
        // Review and metadata failures fall back to empty responses so the detail still loads
        return Single.zip(
            repository.api.getOrderDetailReview(
                UserInfoManager.instance().getUserInfo()?.userId ?: "",
                p1.orderId
            ).onErrorReturnItem(OrderDetailReviewResponse(null)),
            repository.metadataApi.getOrderMetadata(
                p1.metadataKey ?: "",
                p1.orderId
            )
                .map { it.metadata }
                .onErrorReturnItem(OrderDetailMetadataResponse(null, null)),
            { reviews, metadata ->
                OrderDetailBundle(p1, reviews.items?.firstOrNull(), metadata)
            }
        )
    }
}
