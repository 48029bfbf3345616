package network

import io.reactivex.Single
import kr.jalveren.clazz.offline.client.api.model.Clazz
import kr.jalveren.clazz.offline.client.api.model.banner.Banner
import kr.jalveren.clazz.offline.client.api.model.categories.Category
import kr.jalveren.iduscommon.v2.api.model.Items
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The offline class main screen: banners, categories, classes by sort order and the classes
 * nearest to a place. Categories and nearby classes use the same paths as api.CheckoutApi.
 */
interface ClassApi {

    @GET("offline-class/banners")
    fun getBanners(): Single<Items<Banner>>

    @GET("offline-class/categories")
    fun getCategories(
        @Query("parent_id") parentId: Int?,
        @Query("depth") depth: Int?
    ): Single<Items<Category>>

    /** sort is a Sort's apiPath: "popular", "around" or "latest". */
    @GET("offline-class/classes/sort/{sort}")
    fun getClasses(
        @Path("sort") sort: String,
        @Query("count") count: Int
    ): Single<Items<Clazz>>

    @GET("offline-class/classes/nearby")
    fun getNearestClasses(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("distance") count: Int
    ): Single<Items<Clazz>>
}
