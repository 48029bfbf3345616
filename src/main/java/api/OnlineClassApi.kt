package api

import io.reactivex.Single
import kr.jalveren.clazz.online.client.api.model.favorite.FavoriteItem
import kr.jalveren.clazz.online.client.api.model.review.ReviewDetail
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.jalveren.iduscommon.v2.api.model.Items
import retrofit2.http.GET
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
}
