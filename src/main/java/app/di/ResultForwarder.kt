/*
 * Turns an API outcome into a result object and passes it to callback, with kind selecting how the
 * input is cast and unwrapped. Failure kinds wrap a Throwable in ApiResult.Failure, and success
 * kinds wrap the response or its inner item in ApiResult.Success, except kind 10, which uses
 * Result2.Success. When the unwrapped data is null or empty, several kinds hand the callback to
 * MappingHelper.invokeWithNewBuilder instead.
 */
package app.di

import result.ApiResult
import app.util.Result2
import kr.zalnobex.me.idus.api.model.account.Items
import kr.zalnobex.me.idus.api.model.account.SignInResponse
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.cart.CartResponse
import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadResponse
import kr.zalnobex.me.idus.api.model.empathy.EmpathyResponse
import kr.zalnobex.me.idus.api.model.friend.UpdateFriendInfoResponse
import kr.zalnobex.me.idus.api.model.main.HomeBestCategoryProduct
import kr.zalnobex.me.idus.api.model.main.HomeBestResponse
import kr.zalnobex.me.idus.api.model.product.BundleDiscountResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel

// Wraps responses and errors into results passed to [callback].
class ResultForwarder(
    val kind: Int,
    val callback: (Any?) -> Any?,
) : (Any?) -> Any? {
    /**
     * Every branch returns Unit, so whatever callback returns is dropped. An input of the wrong
     * type for a kind throws ClassCastException before callback is called.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val t = p1 as Throwable
            callback.invoke(ApiResult.Failure<Nothing>(t))
            Unit
        }
        1 -> {
            // A null response is not rejected here and reaches callback as
            // ApiResult.Success(null), as it also does in kinds 4 and 13.
            callback.invoke(ApiResult.Success(p1 as UpdateFriendInfoResponse?))
            Unit
        }
        2 -> {
            val data = (p1 as Items<*>).data as SignInResponse?
            if (data != null) callback.invoke(ApiResult.Success(data))
            else androidx.camera.extensions.internal.sessionprocessor.MappingHelper.invokeWithNewBuilder(callback)
            Unit
        }
        3 -> {
            callback.invoke(ApiResult.Success((p1 as Item<*>).item))
            Unit
        }
        4 -> {
            callback.invoke(ApiResult.Success(p1 as BundleDiscountResponse?))
            Unit
        }
        5 -> {
            val data = p1 as CartResponse?
            if (data != null) callback.invoke(ApiResult.Success(data))
            else androidx.camera.extensions.internal.sessionprocessor.MappingHelper.invokeWithNewBuilder(callback)
            Unit
        }
        6 -> {
            callback.invoke(ApiResult.Success((p1 as Item<*>).item))
            Unit
        }
        7, 8, 9, 12, 14 -> {
            callback.invoke(ApiResult.Failure<Nothing>(p1 as Throwable))
            Unit
        }
        // Succeeds only with a non-null, non-empty categoryProducts list; a response with zero
        // category products takes the MappingHelper path, just like a null list.
        10 -> {
            val item = p1 as Item<*>
            val categoryProducts = item.item as HomeBestResponse
            val products = categoryProducts.categoryProducts as Collection<HomeBestCategoryProduct>?
            if (products != null && products.isNotEmpty()) {
                callback.invoke(Result2.Success(item.item))
            } else {
                androidx.camera.extensions.internal.sessionprocessor.MappingHelper.invokeWithNewBuilder(callback)
            }
            Unit
        }
        11 -> {
            val data = (p1 as LegacySingleModel<*>).item as SignInResponse?
            if (data != null) callback.invoke(ApiResult.Success(data))
            else androidx.camera.extensions.internal.sessionprocessor.MappingHelper.invokeWithNewBuilder(callback)
            Unit
        }
        13 -> {
            callback.invoke(ApiResult.Success(p1 as CouponDownloadResponse?))
            Unit
        }
        // kind 15 has no branch (compose-runtime's own takeNewSnapshot lambda, merged in by R8).
        else -> {
            // Any kind not matched above lands here, including negative values. Only a state
            // exactly equal to "success" counts, so a null or differently cased state yields a
            // Failure holding a message-less Throwable.
            if ((p1 as EmpathyResponse).state == "success") {
                callback.invoke(ApiResult.Success(Unit))
            } else {
                callback.invoke(ApiResult.Failure<Nothing>(Throwable()))
            }
            Unit
        }
    }
}
