/*
 * Turns one untyped result into what the stored callback expects, using the branch picked by the
 * integer kind given at construction. Kinds 0, 5 and 8 report a Failure, and only kind 0 logs the
 * error first and accepts a null callback. Kinds 1, 3 and 9 wrap a response that may be null in
 * Success without checking what it contains. Kinds 2 and 6 unwrap the Items or Item wrapper. Kinds
 * 4 and 7 send empty product lists to notifyEmptyResult, and kind 10 passes a Date on unwrapped.
 * Any other kind reads the state of an EmpathyResponse.
 */
package app.feature

import app.util.Result2
import app.logging2.AppLog
import androidx.camera.extensions.internal.sessionprocessor.notifyEmptyResult
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadResponse
import kr.zalnobex.me.idus.api.model.empathy.EmpathyResponse
import kr.zalnobex.me.idus.api.model.main.HomeGiftBoxResponse
import kr.zalnobex.me.idus.api.model.product.ProductListResponse
import kr.zalnobex.me.idus.api.model.review.list.ReviewListResponse
import kr.zalnobex.me.idus.api.model.search.RecommendQueryResponse
import java.util.Date

class ResponseCallbackAdapter(
    private val kind: Int,
    private val callback: ((Any?) -> Unit)?
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val throwable = value as Throwable
                AppLog.logError(throwable)
                // AppLog runs before the callback check, so the error is logged even when callback
                // is null.
                callback?.invoke(Result2.Failure<Nothing>(throwable))
            }
            1 -> {
                // A null response is still reported as a Success that carries null.
                val response = value as ReviewListResponse?
                callback!!.invoke(Result2.Success(response))
            }
            2 -> {
                // A null items list becomes an empty list, so this Success always carries a list.
                val items = (value as Items<*>).items.orEmpty()
                callback!!.invoke(Result2.Success(items))
            }
            3 -> {
                val response = value as RecommendQueryResponse?
                callback!!.invoke(Result2.Success(response))
            }
            4 -> {
                // A null response, or null or empty products, counts as empty and goes to
                // notifyEmptyResult.
                val response = value as ProductListResponse?
                if (response != null && !response.products.isNullOrEmpty()) {
                    callback!!.invoke(Result2.Success(response))
                } else {
                    notifyEmptyResult(callback!!)
                }
            }
            5 -> {
                val throwable = value as Throwable
                callback!!.invoke(Result2.Failure<Nothing>(throwable))
            }
            6 -> {
                // Only the wrapped item is passed on, not the wrapper itself.
                val item = (value as Item<*>).item
                callback!!.invoke(Result2.Success(item))
            }
            7 -> {
                val response = value as HomeGiftBoxResponse
                val products = response.products
                if (products.isNullOrEmpty()) {
                    notifyEmptyResult(callback!!)
                } else {
                    callback!!.invoke(Result2.Success(response))
                }
            }
            8 -> {
                val throwable = value as Throwable
                callback!!.invoke(Result2.Failure<Nothing>(throwable))
            }
            9 -> {
                val response = value as CouponDownloadResponse?
                callback!!.invoke(Result2.Success(response))
            }
            10 -> {
                // Unlike the other branches, this one passes the Date or null directly and does
                // not wrap it in Result2.
                callback!!.invoke(value as Date?)
            }
            else -> {
                val response = value as EmpathyResponse
                // Only the exact string "success" counts as success. Any other state value becomes
                // a Failure holding a Throwable with no message.
                if (response.state == "success") {
                    callback!!.invoke(Result2.Success(Unit))
                } else {
                    callback!!.invoke(Result2.Failure<Nothing>(Throwable()))
                }
            }
        }
    }
}
