package productapi

import io.reactivex.Single
import kr.jalveren.iduscommon.improvement.api.data.base.LegacySingleModel
import kr.zalnobex.me.idus.api.model.product.ProductInfoResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The legacy product info call (path as in app.network.api.IdusApi), as a Single in the shared
 * legacy envelope, for the product detail.
 */
interface ProductLegacyApi {

    @GET("v3/product/info")
    fun getProductInfo(@Query("uuid") productUuid: String): Single<LegacySingleModel<ProductInfoResponse>>
}
