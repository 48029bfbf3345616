/*
 * Declares the Retrofit calls for the search home and for search itself: trend and recent
 * keywords, autocompletion, recommended artists, categories, gifts, showrooms and keywords, and
 * search history. Several methods take their whole address through @Url, so the caller decides the
 * path and query while this interface fixes only the HTTP method and the response type. Search
 * history is added with POST and cleared with DELETE, either all at once or one entry by id.
 */
package api2

import io.reactivex.Completable
import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.main.AddRecentlyWordRequest
import kr.zalnobex.me.idus.api.model.main.RecentProductResponse
import kr.zalnobex.me.idus.api.model.search.AutoCompletionSearchResponse
import kr.zalnobex.me.idus.api.model.search.RecommendQueryResponse
import kr.zalnobex.me.idus.api.model.search.main.ExploreCategory
import kr.zalnobex.me.idus.api.model.search.main.Gift
import kr.zalnobex.me.idus.api.model.search.main.PopularShowroom
import kr.zalnobex.me.idus.api.model.search.main.ProductUuidRequest
import kr.zalnobex.me.idus.api.model.search.main.RecentKeyword
import kr.zalnobex.me.idus.api.model.search.main.RecommendArtist
import kr.zalnobex.me.idus.api.model.search.main.RecommendCategory
import kr.zalnobex.me.idus.api.model.search.main.RecommendKeyword
import kr.zalnobex.me.idus.api.model.search.main.SearchHomeUnitResponse
import kr.zalnobex.me.idus.api.model.search.main.TrendKeywordResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface SearchApi {
    @GET
    fun getTrendKeywords(@Url path: String): Single<Item<TrendKeywordResponse>>

    /**
     * Returns the same type as getRecentKeywords, but from a URL the caller supplies instead of a
     * fixed path.
     */
    @GET
    fun fetchRecentKeywords(@Url url: String): Single<Items<RecentKeyword>>

    @GET("api/v4/search/autocomplete")
    fun getAutoCompletion(@Query("query") word: String): Single<Items<AutoCompletionSearchResponse>>

    @GET("api/v4/search-home/recent-keyword")
    fun getRecentKeywords(): Single<Items<RecentKeyword>>

    @GET
    fun getRecommendArtists(@Url parameter: String): Single<Items<RecommendArtist>>

    /**
     * Posts product uuids and gets search home units; postRecentProducts sends the same request
     * type to a URL the caller supplies.
     */
    @POST("api/v4/search-home/unit")
    fun postSearchHomeUnit(
            @Body productUuidRequest: ProductUuidRequest
    ): Single<SearchHomeUnitResponse>

    @GET("v1/es/search/recommend")
    fun getRecommendQuery(): Single<RecommendQueryResponse>

    @DELETE("api/v4/search-history")
    fun deleteSearchHistory(): Completable

    /**
     * A POST whose target comes entirely from the url argument, with the product uuids as the
     * body.
     */
    @POST
    fun postRecentProducts(
            @Url url: String,
            @Body productUuidRequest: ProductUuidRequest
    ): Single<RecentProductResponse>

    /**
     * Retrofit rejects a null path value when the call is made, so a null id fails before any
     * request is sent.
     */
    @DELETE("api/v4/search-history/{id}")
    fun deleteSearchHistoryItem(@Path("id") id: String?): Completable

    @GET
    fun getExploreCategories(@Url url: String): Single<Items<ExploreCategory>>

    @GET
    fun getGifts(@Url url: String): Single<Items<Gift>>

    @GET
    fun getRecommendCategories(@Url url: String): Single<Items<RecommendCategory>>

    @GET
    fun getPopularShowrooms(@Url url: String): Single<Items<PopularShowroom>>

    @GET
    fun getRecommendKeywords(@Url url: String): Single<Items<RecommendKeyword>>

    /**
     * Adding a word posts the request body to the history path that deleteSearchHistory clears.
     */
    @POST("api/v4/search-history")
    fun addSearchHistory(@Body addRecentlyWordRequest: AddRecentlyWordRequest): Completable

    /** Trending queries of the v2 search home, each with its rank change (GUESS: path beside getRecommendQuery). */
    @GET("v1/es/search/trending")
    fun getTrendingQueries(): Single<kr.jalveren.iduscommon.v2.api.model.Items<kr.zalnobex.me.idus.v2.api.model.search.TrendingQueryResponse>>

    /** Real-time popular queries and the recommended query of the v2 search home (GUESS: path beside getRecommendQuery). */
    @GET("v1/es/search/popular")
    fun getPopularQueries(): Single<kr.zalnobex.me.idus.v2.api.model.search.PopularQueryResponse>

    /** The user's recent search words (GUESS: GET on the history path that add and delete use). */
    @GET("api/v4/search-history")
    fun getSearchHistory(): Single<kr.jalveren.iduscommon.v2.api.model.Items<kr.zalnobex.me.idus.v2.api.model.RecentlySearchWord>>
}
