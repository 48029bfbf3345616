/*
 * Declares a Retrofit service with RxJava2 return types for product search, filters and sorting,
 * home and category sections, recommendation and ad lists, favorites, option pricing, recently
 * viewed products and offer banners. Each method only describes one HTTP request, and nothing is
 * sent until the returned Single or Completable is subscribed. Many home sections take a full
 * @Url, so the caller-supplied address picks the endpoint. Fixed paths mix forms with and without
 * a leading slash, and Retrofit resolves them from the host root or under the base URL's path
 * respectively. Several list calls send a pagination method in a header next to their page query.
 */
package api2

import io.reactivex.Completable
import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.base.ItemsNumber
import kr.zalnobex.me.idus.api.model.base.OptionHandlerRequest
import kr.zalnobex.me.idus.api.model.base.ReviewExtractUnitRequest
import kr.zalnobex.me.idus.v2.api.model.category.CategoryProductListResponse
import kr.zalnobex.me.idus.api.model.category.home.DisplayCategoryResponse
import kr.zalnobex.me.idus.api.model.event.EventShowRoomResponse
import kr.zalnobex.me.idus.api.model.favorite.FavoriteProductsResponse
import kr.zalnobex.me.idus.api.model.favorite.FavoriteRecommendProductsResponse
import kr.zalnobex.me.idus.api.model.filter.ApplyFilterResponse
import kr.zalnobex.me.idus.v2.api.model.filter.FilterListResponse
import kr.zalnobex.me.idus.v2.api.model.filter.SortListResponse
import kr.zalnobex.me.idus.api.model.main.HomeAnniversaryResponse
import kr.zalnobex.me.idus.api.model.main.HomeBestResponse
import kr.zalnobex.me.idus.api.model.main.HomeCasualGiftResponse
import kr.zalnobex.me.idus.api.model.main.HomeMireTecResponse
import kr.zalnobex.me.idus.api.model.main.HomeGiftBoxResponse
import kr.zalnobex.me.idus.api.model.main.HomeGiftRecommendResponse
import kr.zalnobex.me.idus.api.model.main.HomeHighlightResponse
import kr.zalnobex.me.idus.api.model.main.HomeMagazineResponse
import kr.zalnobex.me.idus.api.model.main.HomeNewProductRecommendResponse
import kr.zalnobex.me.idus.api.model.main.HomeProductsResponse
import kr.zalnobex.me.idus.api.model.main.HomeRealTimeResponse
import kr.zalnobex.me.idus.api.model.main.HomeRecommendVideoResponse
import kr.zalnobex.me.idus.api.model.main.HomeRisingArtistResponse
import kr.zalnobex.me.idus.api.model.main.HomeShowroomResponse
import kr.zalnobex.me.idus.api.model.main.HomeUndiscoveredResponse
import kr.zalnobex.me.idus.api.model.main.HomeDralaZaResponse
import kr.zalnobex.me.idus.api.model.main.KeywordRecommendResponse
import kr.zalnobex.me.idus.api.model.main.ShortCutResponse
import kr.zalnobex.me.idus.api.model.main.TemplateResponse
import kr.zalnobex.me.idus.api.model.main.TenByTenResponse
import kr.zalnobex.me.idus.api.model.main.TumblbugResponse
import kr.zalnobex.me.idus.api.model.main.DralaZaDetailResponse
import kr.zalnobex.me.idus.api.model.myinfo.favorite.FavoriteResponse
import kr.zalnobex.me.idus.api.model.product.ActivityMissionRequest
import kr.zalnobex.me.idus.api.model.product.ActivityMissionResult
import kr.zalnobex.me.idus.api.model.product.BundleDiscountResponse
import kr.zalnobex.me.idus.api.model.product.MembershipNudgingResponse
import kr.zalnobex.me.idus.api.model.product.OptionHandlerDeliveryFeeResponse
import kr.zalnobex.me.idus.api.model.product.ProductListRequest
import kr.zalnobex.me.idus.api.model.product.ProductListResponse
import kr.zalnobex.me.idus.api.model.product.ProductOfferBannerResponse
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.api.model.product.userrecommend.RecommendResponseItem
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse
import kr.zalnobex.me.idus.api.model.recommend.SingleWeldaTroResponse
import kr.zalnobex.me.idus.api.model.recommend.ad.newproduct.AdNewProductRecommendRequest
import kr.zalnobex.me.idus.api.model.recommend.ad.session.AdSessionRecommendRequest
import kr.zalnobex.me.idus.api.model.search.SearchResult
import kr.zalnobex.me.idus.api.model.search.SearchReviewProducts
import kr.zalnobex.me.idus.api.model.search.main.ProductUuidRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ProductApi {
    /**
     * Posts the same ProductListRequest type that the first sort overload, the filter count, the
     * filter list and the showroom and category product calls accept, so one request object built
     * for a listing can also be passed to those calls.
     */
    @POST("/api/v4/srp/products")
    fun searchProducts(
        @Body
        searchListRequest: ProductListRequest
    ): Single<Item<SearchResult>>

    @POST("api/v4/filters/sort")
    fun getSortList(
        @Body
        sortListRequest: ProductListRequest
    ): Single<Item<SortListResponse>>

    /** The sort options for a filter selection given as one query string. */
    @POST("api/v4/filters/sort")
    fun getSortList(
        @Body
        sortListRequest: kr.zalnobex.me.idus.v2.api.model.FilterSortListRequest
    ): Single<Item<SortListResponse>>

    /**
     * Shares its request type with getFilters, so the same selection can be counted and listed;
     * only this one wraps its answer in Item.
     */
    @POST("/api/v4/filters/product-count")
    fun countFilteredProducts(
        @Body
        filterListRequest: ProductListRequest
    ): Single<Item<ApplyFilterResponse>>

    /**
     * The response is not wrapped in Item, unlike the sort and count calls beside it.
     */
    @POST("/api/v4/filters")
    fun getFilters(
        @Body
        filterListRequest: ProductListRequest
    ): Single<FilterListResponse>

    @GET
    fun getTenByTen(
        @Url apiUrl: String
    ): Single<TenByTenResponse>

    /**
     * A null displayCategoryId drops display_category_id from the query instead of sending an
     * empty value.
     */
    @GET("/api/v4/category-best-home/products")
    fun getMireTecProducts(
        @Query("display_category_id")
        displayCategoryId: Long?
    ): Single<Item<HomeBestResponse>>

    /**
     * The pagination method goes in a header while page is a query parameter; a null page is left
     * out of the URL, but method and uuid are always sent.
     */
    @GET("/search/product-recommend")
    fun getSearchProductRecommends(
        @Header("X-idus-pagination")
        method: String,
        @Query("page")
        page: Int?,
        @Query("product_uuid")
        uuid: String
    ): Single<ItemsNumber<ProductsResponse>>

    /**
     * Pages by the next string rather than by page number; both parameters are non-null, so both
     * always appear in the query.
     */
    @GET("/api/v1/pdp/ad-recommends/list")
    fun getAdRecommends(
        @Query("product_uuid")
        uuid: String,
        @Query("next")
        next: String
    ): Single<Item<WeldaTroResponse>>

    @GET
    fun getMireTecHome(
        @Url apiUrl: String
    ): Single<HomeMireTecResponse>

    @GET
    fun getNewProductRecommend(
        @Url apiUrl: String
    ): Single<HomeNewProductRecommendResponse>

    /**
     * Each of the three nullable ids is omitted from the query when null, so any subset of
     * list_value, primary and secondary can be sent.
     */
    @GET("/api/v4/recommendation/viral-referral-product")
    fun getViralReferralProduct(
        @Query("list_value")
        viralId: Long?,
        @Query("primary")
        primary: Long?,
        @Query("secondary")
        secondary: Long?
    ): Single<DralaZaDetailResponse>

    @GET
    fun getTumblbug(
        @Url apiUrl: String
    ): Single<TumblbugResponse>

    /**
     * No page query is added here, so any paging must already be encoded in url; the header only
     * carries the pagination method.
     */
    @GET
    fun getFavorites(
        @Url url: String,
        @Header("X-idus-pagination")
        method: String
    ): Single<Item<FavoriteResponse>>

    /**
     * actionType is sent under the query name type; both values are required.
     */
    @GET("/api/v1/pdp/bottom-sheet/product-recommend")
    fun getBottomSheetRecommend(
        @Query("product_uuid")
        baseProductUuid: String,
        @Query("type")
        actionType: String
    ): Single<RecommendResponseItem>

    @GET("/api/v1/category-home/display-categories")
    fun getDisplayCategories(): Single<DisplayCategoryResponse>

    /**
     * A null pageSize leaves page_size out, while next is always sent.
     */
    @GET("craft/visit/products")
    fun getCraftVisitProducts(
        @Query("next")
        next: String,
        @Query("page_size")
        pageSize: Int?
    ): Single<Items<ProductsResponse>>

    /**
     * 상품 구매 가능 여부 확인
     */
    @GET("checkout/products/{product_uuid}/validation")
    fun validateCheckoutProduct(
        @Path("product_uuid")
        productUuid: String
    ): Completable

    /**
     * Takes the same OptionHandlerRequest as getMembershipNudging, so one option selection can be
     * posted to both the delivery-fee calculation and the membership endpoint.
     */
    @POST("api/v4/pdp/option-handler/calculation")
    fun calculateOptionDeliveryFee(
        @Body optionHandlerRequest: OptionHandlerRequest
    ): Single<Item<OptionHandlerDeliveryFeeResponse>>

    @GET("main-template/publish")
    fun getMainTemplate(): Single<TemplateResponse>

    @GET
    fun getHomeProducts(
        @Url apiUrl: String
    ): Single<HomeProductsResponse>

    @GET
    fun getHomeNewProductsByUrl(
        @Url apiUrl: String
    ): Single<HomeNewProductRecommendResponse>

    @GET
    fun getHomeMagazine(
        @Url apiUrl: String
    ): Single<HomeMagazineResponse>

    @GET
    fun getHomeRecommendVideos(
        @Url apiUrl: String
    ): Single<HomeRecommendVideoResponse>

    @GET
    fun getHomeShowroom(
        @Url apiUrl: String
    ): Single<HomeShowroomResponse>

    @GET
    fun getHomeShowroomByUrl(
        @Url apiUrl: String
    ): Single<HomeShowroomResponse>

    @GET("showroomtheme/{id}")
    fun getShowroomTheme(
        @Path("id")
        id: String,
        @Query("showroom_keyword_id")
        keyword: String
    ): Single<EventShowRoomResponse>

    /**
     * Retrofit appends themeId to any query apiUrl already carries; a null themeId adds nothing.
     */
    @GET
    fun getHomeGiftRecommend(
        @Url apiUrl: String,
        @Query("themeId")
        themeId: Long?
    ): Single<HomeGiftRecommendResponse>

    @GET
    fun getHomeCasualGifts(
        @Url apiUrl: String
    ): Single<HomeCasualGiftResponse>

    @GET
    fun getHomeRisingArtists(
        @Url apiUrl: String
    ): Single<HomeRisingArtistResponse>

    @GET
    fun getHomeViralProducts(
        @Url apiUrl: String
    ): Single<HomeDralaZaResponse>

    @GET
    fun getHomeAnniversary(
        @Url url: String
    ): Single<HomeAnniversaryResponse>

    @GET
    fun getHomeUndiscoveredByUrl(
        @Url apiUrl: String
    ): Single<HomeUndiscoveredResponse>

    /**
     * Fixed-path counterpart of getHomeUndiscoveredByUrl: same response type, but keyed by
     * product_uuid instead of a caller-supplied URL.
     */
    @GET("/api/v1/pdp/ad-undiscovered-recommends")
    fun getHomeUndiscovered(
        @Query("product_uuid")
        productUuid: String
    ): Single<HomeUndiscoveredResponse>

    /**
     * product_uuid is appended after any query already in url.
     */
    @GET
    fun getHomeProductsForProduct(
        @Url url: String,
        @Query("product_uuid")
        uuid: String
    ): Single<HomeProductsResponse>

    @GET
    fun getHomeProductList(
        @Url apiUrl: String
    ): Single<HomeProductsResponse>

    @GET
    fun getHomeProductsByUrl(
        @Url apiUrl: String
    ): Single<HomeProductsResponse>

    @GET
    fun getShortCuts(
        @Url url: String
    ): Single<ShortCutResponse>

    /**
     * A null keyword omits keyword_id, leaving apiUrl unchanged.
     */
    @GET
    fun getHomeGiftBox(
        @Url apiUrl: String,
        @Query("keyword_id")
        keyword: String?
    ): Single<HomeGiftBoxResponse>

    @GET
    fun getHomeHighlight(
        @Url apiUrl: String
    ): Single<HomeHighlightResponse>

    @GET
    fun getHomeRealTime(
        @Url apiUrl: String
    ): Single<HomeRealTimeResponse>

    /**
     * Every id in productIds becomes its own product_id parameter, so [3, 7] gives
     * product_id=3&product_id=7 and an empty list adds none. page and pageSize are non-null and
     * always sent.
     */
    @GET("/api/v4/plp/products/bundle-benefit-items/{bundle_benefit_id}")
    fun getBundleDiscountItems(
        @Path("bundle_benefit_id")
        bundleDiscountId: Long,
        @Query("page")
        page: Int,
        @Query("page_size")
        pageSize: Int,
        @Query("product_id")
        productIds: List<Long>
    ): Single<BundleDiscountResponse>

    /**
     * All three parameters are nullable: a null value omits that parameter, and a non-null list
     * repeats product_uuid once per uuid.
     */
    @GET("/api/v1/discount-recommend/products")
    fun getDiscountRecommendProducts(
        @Query("page")
        page: Int?,
        @Query("page_size")
        pageSize: Int?,
        @Query("product_uuid")
        productUuids: List<String>?
    ): Single<ItemsNumber<ProductsResponse>>

    @GET("/api/v4/favorite-product/recommend-product")
    fun getFavoriteRecommendProducts(
        @Query("page")
        page: Int?
    ): Single<FavoriteRecommendProductsResponse>

    /**
     * Same request body as calculateOptionDeliveryFee, posted to the membership endpoint instead.
     */
    @POST("api/v4/pdp/option-handler/membership")
    fun getMembershipNudging(
        @Body optionHandlerRequest: OptionHandlerRequest
    ): Single<Item<MembershipNudgingResponse>>

    /**
     * Each entry of queries is sent as a separate query parameter, while keyword is a single
     * required value.
     */
    @GET("api/v1/product-home/main/keyword-recommends")
    fun getKeywordRecommendsByQuery(
        @Query("query")
        queries: List<String>,
        @Query("keyword")
        keyword: String
    ): Single<KeywordRecommendResponse>

    @GET
    fun getKeywordRecommends(
        @Url apiUrl: String
    ): Single<KeywordRecommendResponse>

    /**
     * Both page_size and page are non-null, so every call names an explicit page; the pagination
     * method still travels in the header.
     */
    @GET("api/v1/products/{product_uuid}/alternatives")
    fun getAlternativeProducts(
        @Header("X-idus-pagination")
        method: String,
        @Path("product_uuid")
        productUuid: String,
        @Query("page_size")
        pageSize: Int,
        @Query("page")
        page: Int
    ): Single<ProductListResponse>

    /**
     * Sends only page_size and no page or next, so each call asks for a single batch for the
     * product.
     */
    @GET("/api/v1/pdp/ad-recommends")
    fun getPdpAdRecommends(
        @Query("product_uuid")
        uuid: String,
        @Query("page_size")
        size: Int,
    ): Single<Item<WeldaTroResponse>>

    /**
     * List form of the ad-acquisition recommendations, paged by next; getSingleWeldaTro fetches
     * one entry of the same family by uuid.
     */
    @GET("/api/v1/ad-acquisition-recommends/list")
    fun getAdAcquisitionRecommends(
        @Query("next")
        next: String,
        @Query("product_uuid")
        productUuid: String
    ): Single<Item<WeldaTroResponse>>

    /**
     * categoryShopId is URL-encoded into the path; a null page or productUuids list omits that
     * parameter.
     */
    @GET("api/v1/plp/category-shop/{categoryShopId}/new-recommend")
    fun getCategoryShopNewRecommends(
        @Header("X-idus-pagination")
        method: String,
        @Path("categoryShopId")
        categoryShopId: String,
        @Query("page")
        page: Int?,
        @Query("product_uuid")
        productUuids: List<String>?
    ): Single<ItemsNumber<ProductsResponse>>

    /**
     * Same parameters and response as getCategoryShopNewRecommends without the category shop in
     * the path.
     */
    @GET("search/new-recommend")
    fun getSearchNewRecommends(
        @Header("X-idus-pagination")
        method: String,
        @Query("page")
        page: Int?,
        @Query("product_uuid")
        productUuids: List<String>?
    ): Single<ItemsNumber<ProductsResponse>>

    @GET("/api/v1/category-home/shortcuts")
    fun getCategoryShortcuts(): Single<ShortCutResponse>

    @GET
    fun getFilterListByUrl(@Url url: String): Single<FilterListResponse>

    @GET
    fun getApplyFilters(@Url url: String): Single<Item<ApplyFilterResponse>>

    @GET
    fun getFavoriteProductList(@Url url: String): Single<Item<FavoriteProductsResponse>>

    /**
     * Uses the v5 path, with the exhibition id in the path and the listing request in the body.
     */
    @POST("/api/v5/showroom-theme/{exhibitionId}/products")
    fun getShowroomThemeProducts(
        @Path("exhibitionId") exhibitionId: Int,
        @Body request: ProductListRequest
    ): Single<Item<ProductListResponse>>

    /**
     * Only the pagination header and an optional page are sent.
     */
    @GET("recommend/user/session/products")
    fun getSessionRecommendProducts(
        @Header("X-idus-pagination")
        method: String,
        @Query("page")
        page: Int?
    ): Single<ItemsNumber<ProductsResponse>>

    @GET("api/v1/ad-acquisition-recommends/{uuid}")
    fun getSingleWeldaTro(
        @Path("uuid")
        productUuid: String
    ): Single<Item<SingleWeldaTroResponse>>

    /**
     * categoryId is a String, URL-encoded into the path, and the listing criteria go in the body;
     * the answer is not wrapped in Item.
     */
    @POST("/api/v4/plp/display-categories/{display_category_id}/products")
    fun getCategoryProducts(
        @Path("display_category_id")
        categoryId: String,
        @Body
        productListRequest: ProductListRequest
    ): Single<CategoryProductListResponse>

    /**
     * The guest variant posts the product uuids to look up in a ProductUuidRequest body, where the
     * signed-in variant below takes no input.
     */
    @POST("api/v1/my-page/guest/recently-view-products")
    fun getGuestRecentlyViewedProducts(
        @Body recentlyProductRequest: ProductUuidRequest
    ): Single<Items<ProductsResponse>>

    /** The signed-in user's recently viewed products (the server keeps the history). */
    @GET("api/v1/my-page/recently-view-products")
    fun getRecentlyViewedProducts(): Single<Items<ProductsResponse>>

    /**
     * Posts a ReviewExtractUnitRequest and returns search review products wrapped in Item.
     */
    @POST("api/v4/srp/review-unit")
    fun getReviewUnitProducts(
        @Body request: ReviewExtractUnitRequest
    ): Single<Item<SearchReviewProducts>>

    /**
     * Posts the mission application and returns its result wrapped in Item.
     */
    @POST("/api/v4/pdp/activity-mission/applicant")
    fun submitActivityMission(
        @Body request: ActivityMissionRequest
    ): Single<Item<ActivityMissionResult>>

    /**
     * Like getAdSessionRecommends, sends its parameters as a POST body rather than a query and
     * returns the same WeldaTroResponse shape as the other ad lists.
     */
    @POST("/api/v1/product-home/main/ad-new-recommends/list")
    fun getAdNewProductRecommends(
        @Body request: AdNewProductRecommendRequest
    ): Single<Item<WeldaTroResponse>>

    @POST("/api/v1/ad-session-recommends")
    fun getAdSessionRecommends(
        @Body request: AdSessionRecommendRequest
    ): Single<Item<WeldaTroResponse>>

    /**
     * The uuid goes in the query as uuid, not in the path like the product calls above.
     */
    @GET("nudging/product-banner")
    fun getProductOfferBanners(
        @Query("uuid")
        uuid: String
    ): Single<Items<ProductOfferBannerResponse>>
}
