/*
 * Turns an untyped value into a Result for a callback, depending on kind. Kind 0 unwraps an Item
 * holding an order info response. Kind 1 wraps product detail info as a Success. Every other kind
 * casts the value to Throwable and reports it as a Failure, so kind 2 and kind 7 behave alike.
 */
package app.checkout

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.checkout.OrderInfoResponse
import app.productdetail.ProductDetailInfo
import app.util.Result2 as Result

class ResultHandler(
    private val kind: Int,
    private val callback: (Result<*>) -> Unit
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                val item = data as Item<*>?
                val response = item?.item as OrderInfoResponse?
                // a missing order payload is reported as a failure
                callback.invoke(
                    if (response != null) Result.Success(response) else Result.Failure(Throwable())
                )
            }
            1 -> callback.invoke(
                Result.Success(data as ProductDetailInfo)
            )
            2 -> callback.invoke(Result.Failure<Nothing>(data as Throwable))
            else -> callback.invoke(Result.Failure<Nothing>(data as Throwable))
        }
    }
}
