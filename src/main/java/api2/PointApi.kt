/*
 * Declares two points endpoints: the dashboard for a user id, and the point history selected by
 * the filter and next query parameters.
 */
package api2

import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.legacy.data.api.data.sideMenu.PointDashBoard
import kr.zalnobex.me.idus.legacy.data.api.data.sideMenu.PointHistory
import retrofit2.http.GET
import retrofit2.http.Query

interface PointApi {

    @GET("point/dashboard")
    fun getPointDashboard(
        @Query("user_id") userId: String,
    ): Single<Item<PointDashBoard>>

    @GET("api/v4/point/history")
    fun getPointHistory(
        @Query("filter") filter: String,
        @Query("next") next: String,
    ): Single<PointHistory>
}
