/*
 * Defines the Retrofit calls behind the discovery home: its tab menus, the new and recently
 * purchased product feeds, related products for one product uuid, and continuous recommendations.
 * The two feed calls page with a next cursor that is nullable, so a null cursor sends no next
 * parameter at all.
 */
package api2

import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.main.discovery.DiscoveryTabMenuResponse
import kr.zalnobex.me.idus.api.model.main.discovery.BriveLorRelatedProductResponse
import kr.zalnobex.me.idus.api.model.main.discovery.BriveLorRequest
import kr.zalnobex.me.idus.api.model.main.discovery.BriveLorResponse
import kr.zalnobex.me.idus.api.model.main.discovery.NewDiscoveryProductResponse
import kr.zalnobex.me.idus.api.model.main.discovery.RealTimeDiscoveryProductResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Only fetchContinuousRecommends sends a JSON body, which the configured converter serializes from
 * BriveLorRequest. The other calls are plain GETs.
 */
interface DiscoveryApi {

    // 디스커버리 탭 메뉴 항목
    @GET("api/v1/discovery-home/tab-menus")
    fun fetchTabMenus(): Single<DiscoveryTabMenuResponse>

    // 새 아이템 추천 상품 목록
    @GET("api/v1/discovery-home/tab/new/products")
    fun fetchNewProducts(
        @Query("next") next: String?
    ): Single<Items<NewDiscoveryProductResponse>>

    // 최근 구매 인기 상품 목록
    @GET("api/v4/recently-purchase-products")
    fun fetchRecentlyPurchasedProducts(
        @Query("next") next: String?
    ): Single<RealTimeDiscoveryProductResponse>

    // 연관상품 추천
    @GET("api/v1/discovery-home/relation-recommend/{product_uuid}")
    fun fetchRelatedProducts(
        @Path("product_uuid") productUuid: String
    ): Single<Item<BriveLorRelatedProductResponse>>

    // 컨티뉴어스 추천 목록
    @POST("api/v1/discovery-home/tab/continuous-recommends")
    fun fetchContinuousRecommends(
        @Body item: BriveLorRequest
    ): Single<BriveLorResponse>
}
