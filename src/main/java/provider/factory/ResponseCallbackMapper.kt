/*
 * Turns a raw value into a Result2 and passes it to a wrapped callback, with the id deciding how
 * the value is read. Ids 0, 2 and 4 send Success only when a payload is present and otherwise hand
 * the callback to MappingHelper. Id 3 always sends Success, while id 1 and every other id treat
 * the value as a Throwable and send Failure.
 */
package provider.factory

import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import callback.Callback
import app.util.Result2
import kotlinutils.Unit
import kr.zalnobex.me.idus.api.model.account.Items
import kr.zalnobex.me.idus.api.model.account.SignInResponse
import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryDetailResponse
import kr.zalnobex.me.idus.api.model.coupon.AffiliateCouponInfo
import kr.zalnobex.me.idus.api.model.coupon.AffiliateCouponResponse
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.api.model.sale.SalePersonalizedDiscountResponse

class ResponseCallbackMapper(
    val id: Int,
    val callback: Callback<Result2<*>, Unit>
) : Callback<Any?, Unit> {
    override fun invoke(invoker: Any?): Unit {
        when (id) {
            0 -> {
                // The Items wrapper must itself be non-null; only its item may be null.
                val response = (invoker as Items<*>).item as SignInResponse?
                if (response != null) {
                    callback(Result2.Success(response))
                } else {
                    // No payload: report an empty result
                    MappingHelper.invokeWithNewBuilder(callback)
                }
            }
            1 -> callback(Result2.Failure<Any>(invoker as Throwable))
            2 -> {
                // Because of the safe call, a null response and a response with a null item both
                // take the MappingHelper path.
                val couponInfo: AffiliateCouponInfo? = (invoker as AffiliateCouponResponse?)?.item
                if (couponInfo != null) {
                    callback(Result2.Success(couponInfo))
                } else {
                    MappingHelper.invokeWithNewBuilder(callback)
                }
            }
            3 -> callback(Result2.Success(invoker as AnniversaryDetailResponse))
            4 -> {
                val response = invoker as SalePersonalizedDiscountResponse
                val products: Collection<ProductsResponse>? = response.products
                // Success carries the whole response, not the list; a null list and an empty one,
                // such as a size-0 list, both go to MappingHelper.
                if (!products.isNullOrEmpty()) {
                    callback(Result2.Success(response))
                } else {
                    MappingHelper.invokeWithNewBuilder(callback)
                }
            }
            else -> callback(Result2.Failure<Any>(invoker as Throwable))
        }
        return Unit
    }
}
