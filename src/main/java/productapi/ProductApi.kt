package productapi

import io.reactivex.Single
import kr.zalnobex.me.idus.v2.presentation.product.detail.data.DeliveryPrepare
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Product detail calls of the newer API that the product base info needs.
 */
interface ProductApi {

    /** How long the product takes to prepare and ship. */
    @GET("api/v4/products/{productUuid}/delivery-prepare")
    fun getDeliveryPrepare(@Path("productUuid") productUuid: String): Single<DeliveryPrepare>
}
