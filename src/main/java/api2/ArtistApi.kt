/*
 * Declares the Retrofit endpoints for artist screens: weekly artist articles, talk articles,
 * artist home tabs (stories, product search, reviews, clips, loyalty, bundle discounts), followed
 * and recommended artists, and magazines. Each method only describes an HTTP request, and Retrofit
 * generates the implementation. Each call returns an RxJava Single that sends the request when
 * subscribed and emits the parsed body or an error. Most lists page by a next cursor, while
 * recommended artists and reviews page by number. Paths that start with a slash resolve from the
 * host root; the others resolve relative to the base URL's path.
 */
package api2

import io.reactivex.Single
import kr.zalnobex.me.idus.v2.api.model.artist.ArtistUserInfo
import kr.zalnobex.me.idus.api.model.artist.bundle.BundleDiscountResponse
import kr.zalnobex.me.idus.api.model.artist.loyalty.ArtistLoyaltyResponse
import kr.zalnobex.me.idus.api.model.artist.profile.ArtistProfile
import kr.zalnobex.me.idus.api.model.artist.quickprofile.ArtistHomeProfileResponse
import kr.zalnobex.me.idus.api.model.artist.quickprofile.ArtistQuickProfile
import kr.zalnobex.me.idus.api.model.artist.story.PrineLorResponse
import kr.zalnobex.me.idus.api.model.artist.video.ArtistVideoResponse
import kr.zalnobex.me.idus.v2.api.model.artist.solvevia.SolveVia
import kr.zalnobex.me.idus.api.model.artist.solvevia.SolveViaDetailProductsResponse
import kr.zalnobex.me.idus.api.model.artist.solvevia.SolveViaDetailResponse
import kr.zalnobex.me.idus.api.model.artist.solvevia.SolveViaItem
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.feed.FeedInfo
import kr.zalnobex.me.idus.api.model.magazine.MagazineItem
import kr.zalnobex.me.idus.api.model.myinfo.artist.FollowArtist
import kr.zalnobex.me.idus.api.model.myinfo.artist.RecommendArtistResponse
import kr.zalnobex.me.idus.api.model.product.ProductListRequest
import kr.zalnobex.me.idus.api.model.product.ProductListResponse
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.api.model.product.ReviewResponse
import kr.zalnobex.me.idus.v2.api.model.talk.detail.TelriRo
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Query parameter name for fetchArtistFeeds; Retrofit repeats it once per list element, so
 * listOf("a", "b") becomes story_type=a&story_type=b.
 */
private const val PATH_STORY_TYPE = "story_type"

/**
 * Retrofit creates the implementation, and the base URL set on that Retrofit instance decides
 * where the relative paths below point.
 */
interface ArtistApi {
    // region weekly artists
    @GET("/cms/weekly-artists")
    fun fetchWeeklyArtists(
        @Query("next") next: String?,
        @Query("page_size") pageSize: Int?,
    ): Single<Items<SolveViaItem>>

    /**
     * Loads one weekly-artist article; the id is URL-encoded into the path segment.
     */
    @GET("/cms/weekly-artists/{article-id}")
    fun fetchSolveViaDetail(
        @Path("article-id") articleId: String,
    ): Single<SolveViaDetailResponse>

    /**
     * Uses the same article id as fetchSolveViaDetail, but returns the products response for that
     * article's bottom sheet.
     */
    @GET("/cms/weekly-artists/{article-id}/bottom-sheet")
    fun fetchSolveViaBottomSheet(
        @Path("article-id") articleId: String,
    ): Single<SolveViaDetailProductsResponse>
    // endregion weekly artists

    @GET("artist-home/stories/{id}")
    fun fetchArtistStories(
        @Path("id") artistId: String,
        @Query("next") next: String?,
    ): Single<Items<PrineLorResponse>>

    /**
     * A POST rather than a GET because the search filters travel as a JSON body in
     * ProductListRequest; the artist id fills the artist_uuid segment.
     */
    @POST("/api/v4/artist-home/{artist_uuid}/search/products")
    fun searchArtistProducts(
        @Path("artist_uuid") artistId: String,
        @Body request: ProductListRequest,
    ): Single<Item<ProductListResponse>>

    @GET("/api/v4/artist-home/{artistId}/loyalty-program")
    fun fetchArtistLoyalty(
        @Path("artistId") artistId: String,
    ): Single<Item<ArtistLoyaltyResponse>>

    /**
     * Talk-article paths have no leading slash, so they resolve relative to the base URL path,
     * unlike the weekly-artist paths above.
     */
    @GET("cms/idus-talks/{article-id}")
    fun fetchTelriRo(
        @Path("article-id") articleId: String,
    ): Single<Item<TelriRo>>

    /**
     * Artists featured in a talk article reuse the SolveVia model.
     */
    @GET("cms/idus-talks/{article-id}/artists")
    fun fetchTalkArtists(
        @Path("article-id") articleId: String,
    ): Single<Items<SolveVia>>

    @GET("cms/idus-talks/{article-id}/products")
    fun fetchTalkProducts(
        @Path("article-id") articleId: String,
    ): Single<Items<ProductsResponse>>

    /**
     * Retrofit leaves a null next or pageSize out of the query string rather than sending it
     * empty.
     */
    @GET("/cms/magazines")
    fun fetchMagazines(
        @Query("next") next: String?,
        @Query("page_size") pageSize: Int?,
    ): Single<Items<MagazineItem>>

    @GET("/myprofile/follow-artists")
    fun fetchFollowArtists(
        @Query("next") next: String?,
    ): Single<Items<FollowArtist>>

    @GET("api/v1/community-home/artist-feeds")
    fun fetchArtistFeeds(
        @Query(PATH_STORY_TYPE) feedTypes: List<String>,
        @Query("next") next: String?,
    ): Single<Items<FeedInfo>>

    /**
     * Pages by number, unlike the cursor endpoints here, and also sends the caller's
     * X-idus-pagination value as a request header.
     */
    @GET("/search/follow/artist-recommend")
    fun fetchRecommendedArtists(
        @Header("X-idus-pagination") pagination: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): Single<RecommendArtistResponse>

    /**
     * Legacy endpoint: the artist is chosen by the uuid query parameter, and the result arrives
     * wrapped in LegacySingleModel instead of Item.
     */
    @GET("profile/get")
    fun fetchArtistUserInfo(
        @Query("uuid") profileUuid: String,
    ): Single<LegacySingleModel<ArtistUserInfo>>

    /**
     * Both page and perItem are required and sent as given; this endpoint takes no cursor.
     */
    @GET("api/v4/artist-home/{artistUuid}/reviews")
    fun fetchArtistReviews(
        @Path("artistUuid") artistId: String,
        @Query("page") page: Int,
        @Query("perItem") perItem: Int,
    ): Single<ReviewResponse>

    /**
     * The caller supplies the X-idus-api-version header on every call, and Retrofit sends the Int
     * as its decimal string.
     */
    @GET("/artist-home/profile/{id}")
    fun fetchArtistProfile(
        @Path("id") artistId: String,
        @Header("X-idus-api-version") apiVersion: Int,
    ): Single<Item<ArtistProfile>>

    @GET("/api/v4/artist-home/{artistId}/profile")
    fun fetchArtistHomeProfile(
        @Path("artistId") artistId: String,
    ): Single<Item<ArtistHomeProfileResponse>>

    /**
     * Keyed by an artist id but served under the product detail (pdp) path rather than
     * artist-home.
     */
    @GET("api/v4/pdp/{id}/profile")
    fun fetchArtistQuickProfile(
        @Path("id") artistId: String,
    ): Single<Item<ArtistQuickProfile>>

    @GET("/api/v4/artist-home/{artistId}/clip")
    fun fetchArtistClips(
        @Path("artistId") artistId: String,
    ): Single<ArtistVideoResponse>

    /**
     * The only v5 path in this interface; the body is returned directly, not wrapped in Item.
     */
    @GET("/api/v5/artist-home/bundle-benefit/{artistId}")
    fun fetchArtistBundleDiscount(
        @Path("artistId") artistId: String,
    ): Single<BundleDiscountResponse>
}
