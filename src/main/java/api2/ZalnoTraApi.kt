/*
 * Declares the gift shop calls: survey options and results, the gift home sticky header and
 * template, and section content fetched from addresses the caller passes in. Most section calls
 * take a @Url, which Retrofit resolves against the base URL or uses as is when absolute. Nullable
 * query arguments added to those calls are appended to the URL and skipped when null.
 */
package api2

import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.gift.occasion.CalleRelShortcutResponse
import kr.zalnobex.me.idus.api.model.gift.occasion.CalleRelThemeResponse
import kr.zalnobex.me.idus.api.model.gift.recommend.GiftRecommendListResponse
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraAnniversaryResponse
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraMireTecResponse
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraChatbotResponse
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraCustomEngravingResponse
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraLineBannerResponse
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraProductListResponse
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraReviewKeywordResponse
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraSentGiftListResponse
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraStickyHeaderResponse
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraTemplateResponse
import kr.zalnobex.me.idus.api.model.gift.survey.SelvaZaResponse
import kr.zalnobex.me.idus.api.model.product.ProductListRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ZalnoTraApi {

    /**
     * The three survey option methods hit the same root-relative path, each with a different
     * query. The leading slash makes Retrofit ignore any path in the base URL, unlike
     * fetchSurveyResultProducts.
     */
    @GET("/api/v1/gift-shop/survey/options")
    fun fetchSurveyOptionsByType(
        @Query("type") type: String,
        @Query("depth") depth: String
    ): Single<SelvaZaResponse>

    @GET("/api/v1/gift-shop/survey/options")
    fun fetchSurveyOptionsByTheme(
        @Query("theme_id") themeId: String
    ): Single<SelvaZaResponse>

    @GET("/api/v1/gift-shop/survey/options")
    fun fetchSurveyOptionsByTarget(
        @Query("target_id") targetId: String
    ): Single<SelvaZaResponse>

    /**
     * Posts a JSON ProductListRequest, and the result is wrapped in Item, unlike the unwrapped
     * survey option responses.
     */
    @POST("api/v4/gift-shop/survey/result")
    fun fetchSurveyResultProducts(
        @Body request: ProductListRequest
    ): Single<Item<GiftRecommendListResponse>>

    /**
     * fetchTemplate takes the same two reference queries in the opposite parameter order, type and
     * then id. Their differing types (Long? and String?) make a swapped call fail to compile.
     */
    @GET("api/v4/gift-home/sticky")
    fun fetchStickyHeader(
        @Query("occasion_id") occasionId: Long?,
        @Query("reference_id") referenceId: Long?,
        @Query("reference_type") referenceType: String?
    ): Single<ZalnoTraStickyHeaderResponse>

    @GET("api/v4/gift-home/template")
    fun fetchTemplate(
        @Query("occasion_id") occasionId: Long?,
        @Query("reference_type") anniversaryReferenceType: String?,
        @Query("reference_id") anniversaryReferenceId: Long?
    ): Single<ZalnoTraTemplateResponse>

    @GET
    fun fetchLineBanner(
        @Url url: String
    ): Single<ZalnoTraLineBannerResponse>

    @GET
    fun fetchOccasionShortcut(
        @Url url: String
    ): Single<Item<CalleRelShortcutResponse>>

    /**
     * The category_id query is appended to any query the url already carries, and it is dropped
     * when null.
     */
    @GET
    fun fetchMireTec(
        @Url url: String,
        @Query("category_id") categoryId: Long?
    ): Single<Item<ZalnoTraMireTecResponse>>

    @GET
    fun fetchZalvoRo(
        @Url url: String
    ): Single<Item<CalleRelThemeResponse>>

    @GET
    fun fetchProductList(
        @Url url: String
    ): Single<ZalnoTraProductListResponse>

    /**
     * reviewKeyword is non-null, so the review_keyword query is always appended, even with an
     * empty value.
     */
    @GET
    fun fetchProductsByReviewKeyword(
        @Url url: String,
        @Query("review_keyword") reviewKeyword: String
    ): Single<Item<ZalnoTraReviewKeywordResponse>>

    @GET
    fun fetchAnniversary(@Url url: String): Single<ZalnoTraAnniversaryResponse>

    @GET
    fun fetchSentGiftList(
        @Url url: String
    ): Single<ZalnoTraSentGiftListResponse>

    /**
     * This call pages by page and page_size, while getCustomEngravingProducts below pages by
     * offset and limit and returns the same response type.
     */
    @GET
    fun fetchCustomEngravingProducts(
        @Url url: String,
        @Query("display_category_id") categoryId: Long?,
        @Query("occasion_id") occasionId: Long?,
        @Query("reference_id") referenceId: Long?,
        @Query("reference_type") referenceType: String?,
        @Query("page") page: Int?,
        @Query("page_size") pageSize: Int?
    ): Single<Item<ZalnoTraCustomEngravingResponse>>

    /**
     * The custom engraving list of a gift shop section, paged by offset and limit; the product in
     * excludeProductId is left out.
     */
    @GET
    fun getCustomEngravingProducts(
        @Url url: String,
        @Query("id") id: Long?,
        @Query("offset") offset: Long?,
        @Query("limit") limit: Long?,
        @Query("exclude_product_id") excludeProductId: String?,
        @Query("sort_type") sortType: Int?,
        @Query("delivery_type") deliveryType: Int?
    ): Single<Item<ZalnoTraCustomEngravingResponse>>

    @GET
    fun fetchChatbot(
        @Url url: String
    ): Single<ZalnoTraChatbotResponse>

    /**
     * Returns the same ZalnoTraProductListResponse as fetchProductList; only the url passed in
     * differs.
     */
    @GET
    fun fetchFilteredProducts(@Url url: String): Single<ZalnoTraProductListResponse>
}
