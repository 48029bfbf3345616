package api

import io.reactivex.Completable
import io.reactivex.Single
import kr.jalveren.clazz.online.client.api.model.favorite.FavoriteItem
import kr.jalveren.clazz.online.client.api.model.review.ReviewDetail
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.jalveren.iduscommon.v2.api.model.Items
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Online class calls of the review detail and favourites screens.
 */
interface OnlineClassApi {

    @GET("online-class/reviews/{reviewId}")
    fun getReviewDetail(@Path("reviewId") reviewId: Int): Single<Item<ReviewDetail>>

    @GET("online-class/me/favorites")
    fun getFavoriteClasses(@Query("limit") limit: Int): Single<Items<FavoriteItem>>

    /** Adds the class to the user's favourites. */
    @POST("online-class/me/favorites/{classId}")
    fun addFavorite(@Path("classId") classId: Int): Completable

    /** Removes the class from the user's favourites; the answer carries nothing the callers read. */
    @DELETE("online-class/me/favorites/{classId}")
    fun removeFavorite(@Path("classId") classId: Int): Single<Item<Any?>>
}
