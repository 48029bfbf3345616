package api

import io.reactivex.Single
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse
import kr.zalnobex.me.idus.api.model.recommend.ad.newproduct.AdNewProductRecommendRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Advertised product recommendations: new products (from the recently viewed ones) and products
 * related to a product detail.
 */
interface RecommendApi {

    @POST("/api/v1/new-product/ad-recommends")
    fun getAdNewProductRecommendList(
        @Body request: AdNewProductRecommendRequest
    ): Single<Item<WeldaTroResponse>>

    @GET("/api/v1/pdp/ad-recommends")
    fun getAdPdpRelatedRecommendList(
        @Query("product_uuid") productUuid: String,
        @Query("user_uuid") userUuid: String
    ): Single<Item<WeldaTroResponse>>
}
