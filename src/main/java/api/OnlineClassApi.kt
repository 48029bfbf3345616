package api

import io.reactivex.Completable
import io.reactivex.Single
import kr.jalveren.clazz.offline.client.api.model.reviews.RegistResult
import kr.jalveren.clazz.online.client.api.model.Clazz
import kr.jalveren.clazz.online.client.api.model.detail.Chapter
import kr.jalveren.clazz.online.client.api.model.detail.Profile
import kr.jalveren.clazz.online.client.api.model.favorite.FavoriteItem
import kr.jalveren.clazz.online.client.api.model.review.Review
import kr.jalveren.clazz.online.client.api.model.review.ReviewDetail
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.jalveren.iduscommon.v2.api.model.Items
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import kr.jalveren.clazz.online.client.api.model.banner.Banner
import kr.jalveren.clazz.online.client.api.model.main.Template
import kr.jalveren.clazz.online.client.api.model.shorcut.ShortCut
import kr.jalveren.iduscommon.v2.api.model.ItemsNumber

/**
 * Online class calls of the review detail and favourites screens.
 */
interface OnlineClassApi {

    @GET("online-class/reviews/{reviewId}")
    fun getReviewDetail(@Path("reviewId") reviewId: Int): Single<Item<ReviewDetail>>

    /** Deletes the user's review [reviewId]. */
    @DELETE("online-class/reviews/{reviewId}")
    fun deleteReview(@Path("reviewId") reviewId: Int): Single<ResponseBody>

    /** One class with its review block (count, rating, whether the user may write a review, the user's play). */
    @GET("online-class/classes/{classId}")
    fun getClass(@Path("classId") classId: Int): Single<Item<Clazz>>

    /** Writes the user's review of the play it names; the answer carries the new review's id. */
    @POST("online-class/reviews")
    fun registerReview(@Body review: Review): Single<Item<RegistResult>>

    /** Replaces the review [reviewId] with [review]; the answer carries the review's id. */
    @PUT("online-class/reviews/{reviewId}")
    fun updateReview(@Path("reviewId") reviewId: Int, @Body review: Review): Single<Item<RegistResult>>

    /** The reviews of a class, at most [limit] of them. */
    @GET("online-class/classes/{classId}/reviews")
    fun getReviews(@Path("classId") classId: Int, @Query("limit") limit: Int): Single<Items<ReviewDetail>>

    /** The pictures of the class detail's header. */
    @GET("online-class/classes/{classId}/images")
    fun getImages(@Path("classId") classId: Int): Single<Items<Any>>

    /** The introduction blocks (profiles) of the class detail. */
    @GET("online-class/classes/{classId}/introduction")
    fun getIntroduction(@Path("classId") classId: Int): Single<Items<Profile>>

    /** The curriculum of the class: its chapters with their courses. */
    @GET("online-class/classes/{classId}/curriculum")
    fun getCurriculum(@Path("classId") classId: Int): Single<Items<Chapter>>

    /** The best reviews of the class shown on its detail. */
    @GET("online-class/classes/{classId}/best-reviews")
    fun getBestReviews(@Path("classId") classId: Int): Single<Items<ReviewDetail>>

    @GET("online-class/me/favorites")
    fun getFavoriteClasses(@Query("limit") limit: Int): Single<Items<FavoriteItem>>

    /** Adds the class to the user's favourites. */
    @POST("online-class/me/favorites/{classId}")
    fun addFavorite(@Path("classId") classId: Int): Completable

    /** Removes the class from the user's favourites; the answer carries nothing the callers read. */
    @DELETE("online-class/me/favorites/{classId}")
    fun removeFavorite(@Path("classId") classId: Int): Single<Item<Any?>>

    /** The online class home's sections, in the order the home shows them (repository.HomeDataRepository). */
    @GET("v1/eduon/main/templates")
    fun getHomeTemplates(): Single<Items<Template>>

    /** The online class home's main banners. */
    @GET("v1/eduon/main/banners")
    fun getHomeBanners(): Single<Items<Banner>>

    /** The online class home's shortcuts. */
    @GET("v1/eduon/main/shortcuts")
    fun getHomeShortCuts(): Single<Items<ShortCut>>

    /** The classes of a home row of linker [type] (LinkerType name: NEW, FAVORITE). */
    @GET("v1/eduon/main/linkers/{type}")
    fun getLinkerClasses(@Path("type") type: String): Single<Items<Clazz>>

    /** One page of the home's all-classes list; [url] is the path with the filter's and the page's query. */
    @GET
    fun getLectures(@Url url: String): Single<ItemsNumber<Clazz>>
}
