package remote

import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.product.ProductWritableReviewResponse
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Whether the user can write a review of a product, wrapped in Item for the product detail.
 */
interface ReviewApi {

    @GET("api/v4/pdp/product/{product_uuid}/writable-review")
    fun getWritableReview(
        @Path("product_uuid") productUuid: String
    ): Single<Item<ProductWritableReviewResponse>>
}
