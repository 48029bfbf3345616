package remote

import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.event.EventShowRoomResponse
import kr.zalnobex.me.idus.api.model.main.HomeBestResponse
import kr.zalnobex.me.idus.api.model.main.HomeGiftBoxResponse
import kr.zalnobex.me.idus.api.model.main.HomeGiftRecommendResponse
import kr.zalnobex.me.idus.api.model.main.HomeMagazineResponse
import kr.zalnobex.me.idus.api.model.main.HomeMireTecResponse
import kr.zalnobex.me.idus.api.model.main.HomeProductsResponse
import kr.zalnobex.me.idus.api.model.main.HomeRealTimeResponse
import kr.zalnobex.me.idus.api.model.main.HomeRecommendVideoResponse
import kr.zalnobex.me.idus.api.model.main.HomeRisingArtistResponse
import kr.zalnobex.me.idus.api.model.main.HomeShowroomResponse
import kr.zalnobex.me.idus.api.model.main.HomeUndiscoveredResponse
import kr.zalnobex.me.idus.api.model.main.KeywordRecommendResponse
import kr.zalnobex.me.idus.api.model.main.TenByTenResponse
import kr.zalnobex.me.idus.api.model.main.TumblbugResponse
import kr.zalnobex.me.idus.api.model.product.BundleDiscountResponse
import kr.zalnobex.me.idus.api.model.product.ProductListRequest
import kr.zalnobex.me.idus.api.model.product.ProductListResponse
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse
import kr.zalnobex.me.idus.api.model.recommend.ad.newproduct.AdNewProductRecommendRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Home and recommendation endpoints. The home template hands every section the address its data
 * is read from, so most section calls take that address whole ([Url]); the rest are fixed paths
 * under the API base URL.
 */
interface HomeApi {

    // Sections of the home recommend template, read from the address the template gives.

    @GET
    fun getRealTime(@Url url: String): Single<HomeRealTimeResponse>

    @GET
    fun getRecommendVideo(@Url url: String): Single<HomeRecommendVideoResponse>

    @GET
    fun getRisingArtist(@Url url: String): Single<HomeRisingArtistResponse>

    @GET
    fun getFavoriteProductList(@Url url: String): Single<HomeProductsResponse>

    @GET
    fun getSessionRecommend(@Url url: String): Single<HomeProductsResponse>

    @GET
    fun getAdSessionRecommend(@Url url: String): Single<HomeProductsResponse>

    @GET
    fun getShowroom(@Url url: String): Single<HomeShowroomResponse>

    @GET
    fun getShowroomBradaRo(@Url url: String): Single<HomeShowroomResponse>

    /** The keyword recommend section; [url] already carries the keyword query parameters. */
    @GET
    fun getKeywordRecommend(@Url url: String): Single<KeywordRecommendResponse>

    @GET
    fun magazine(@Url url: String): Single<HomeMagazineResponse>

    @GET
    fun getHomeMagazine(@Url url: String): Single<HomeMagazineResponse>

    @GET
    fun getHomeMireTec(@Url url: String): Single<HomeMireTecResponse>

    @GET
    fun getTumblbug(@Url url: String): Single<TumblbugResponse>

    @GET
    fun getTenByTen(@Url url: String): Single<TenByTenResponse>

    /** Gift box products of the section, narrowed to the selected gift keyword when one is given. */
    @GET
    fun giftBox(@Url url: String, @Query("title") title: String?): Single<HomeGiftBoxResponse>

    /** Gift recommendations of the section for the selected occasion, when one is given. */
    @GET
    fun giftRecommend(@Url url: String, @Query("occasion_id") occasionId: Long?): Single<HomeGiftRecommendResponse>

    // Fixed paths.

    /** Best products of the home best tab, for one display category or for all when null. */
    @GET("api/v1/home/best")
    fun getHomeBest(@Query("display_category_id") displayCategoryId: Long?): Single<Item<HomeBestResponse>>

    /** Trend keywords, ranked with the user's recent search keywords and the current keyword. */
    @GET("api/v1/recommend/trend-keywords")
    fun getTrendKeywords(
        @Query("recently_keywords") recentlyKeywords: List<String>,
        @Query("keyword") keyword: String?,
    ): Single<KeywordRecommendResponse>

    @POST("api/v1/showroom/{theme_id}/products")
    fun getShowRoomList(
        @Path("theme_id") themeId: Int,
        @Body request: ProductListRequest,
    ): Single<Item<ProductListResponse>>

    @GET("api/v1/event/showroom")
    fun getEventShowRoom(
        @Query("brand_id") brandId: String,
        @Query("event_id") eventId: String,
    ): Single<EventShowRoomResponse>

    @POST("api/v1/event/showroom/{brand_id}/products")
    fun getProducts(
        @Path("brand_id") brandId: Int,
        @Body request: ProductListRequest,
    ): Single<Item<ProductListResponse>>

    /** Products that join a bundle discount with the given products, a page at a time. */
    @GET("api/v1/bundle-discount/products")
    fun getBundleDiscountList(
        @Query("user_id") userId: Long,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("product_ids") productIds: List<Long>,
    ): Single<BundleDiscountResponse>

    /** Products related to one product, at most [size] of them. */
    @GET("api/v1/product/{product_uuid}/related")
    fun getRelatedProduct(
        @Path("product_uuid") productUuid: String,
        @Query("size") size: Int,
    ): Single<Item<WeldaTroResponse>>

    @GET("api/v1/product/{product_uuid}/undiscovered")
    fun getProductUndiscovered(@Path("product_uuid") productUuid: String): Single<HomeUndiscoveredResponse>

    @GET("api/v1/recommend/ad/related")
    fun getAdPdpRelatedRecommendList(
        @Query("category_id") categoryId: String,
        @Query("product_id") productId: String,
    ): Single<Item<WeldaTroResponse>>

    @POST("api/v1/recommend/ad/new-product")
    fun getAdNewProductRecommendList(@Body request: AdNewProductRecommendRequest): Single<Item<WeldaTroResponse>>
}
