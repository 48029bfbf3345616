package api

import io.reactivex.Single
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.product.ProductListResponse
import kr.zalnobex.me.idus.v2.api.model.ProductListRequest
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The products of a showroom theme, on the path remote.HomeApi uses, in the shared module's
 * envelope.
 */
interface ShowRoomApi {

    @POST("api/v1/showroom/{theme_id}/products")
    fun getShowRoomList(
        @Path("theme_id") themeId: Int,
        @Body request: ProductListRequest
    ): Single<Item<ProductListResponse>>
}
