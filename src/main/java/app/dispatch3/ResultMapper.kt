/*
 * Converts raw API responses and errors into Result2 values for a callback, with kind choosing how
 * the input is cast and judged. Present payloads become Success, missing data becomes Empty, and
 * Throwables become Failure. ShowroomLoader uses kind 0 as its onNext consumer.
 */
package app.dispatch3

import app.util.Result2
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadResponse
import kr.zalnobex.me.idus.v2.api.model.filter.FilterListResponse
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse

class ResultMapper(private val kind: Int, private val callback: (Any?) -> Unit) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val filterList = (p1 as FilterListResponse).item
                // Only a null item list yields Empty. An empty but non-null list still counts as
                // Success.
                if (filterList != null) {
                    callback(Result2.Success(filterList))
                } else {
                    callback(Result2.Empty<Any?>())
                }
            }
            1 -> {
                val response = p1 as CouponDownloadResponse
                // Exact, case-sensitive match. Any other state, including null, yields a Failure
                // wrapping a new Throwable that has no message.
                if (response.state == "success") {
                    callback(Result2.Success(response))
                } else {
                    callback(Result2.Failure<Any?>(Throwable()))
                }
            }
            // Kinds 2, 3 and any kind outside 0 to 4 all pass the Throwable on unchanged inside a
            // Failure.
            2 -> {
                val throwable = p1 as Throwable
                callback(Result2.Failure<Any?>(throwable))
            }
            3 -> {
                val throwable = p1 as Throwable
                callback(Result2.Failure<Any?>(throwable))
            }
            4 -> {
                val item = p1 as Item<*>
                // item.item must be an WeldaTroResponse, or this cast throws before the empty
                // check runs.
                val products = (item.item as WeldaTroResponse).items
                if (!products.isNullOrEmpty()) {
                    // Success carries the inner WeldaTroResponse, not the Item wrapper.
                    callback(Result2.Success(item.item))
                } else {
                    callback(Result2.Empty<Any?>())
                }
            }
            else -> {
                val throwable = p1 as Throwable
                callback(Result2.Failure<Any?>(throwable))
            }
        }
    }
}
