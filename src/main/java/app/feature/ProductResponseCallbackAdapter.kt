/*
 * Turns one untyped result into a Result2 for a stored callback, using the branch picked by the
 * integer kind given at construction. Kind 0 logs a non-empty map and reports success with Unit.
 * Kinds 4 and 5 pass product responses on only when they hold products, and otherwise hand off to
 * notifyEmptyResult. All other kinds cast the value to Throwable and report a Failure. The casts
 * are not checked against kind, so the caller must pass the type that its kind expects or a
 * ClassCastException is thrown.
 */
package app.feature

import app.util.Result2
import app.logging2.AppLog
import androidx.camera.extensions.internal.sessionprocessor.notifyEmptyResult
import kr.zalnobex.me.idus.api.model.category.shop.CategoryShopProductResponse
import kr.zalnobex.me.idus.api.model.main.discovery.RealTimeDiscoveryProductResponse

class ProductResponseCallbackAdapter(
    private val kind: Int,
    private val callback: ((Any?) -> Unit)?
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A null map is allowed here. It skips logging but still reports success.
                val payload = value as Map<*, *>?
                if (!payload.isNullOrEmpty()) {
                    AppLog.logInfo(payload.toString())
                }
                // Only this branch accepts a null callback. The other branches use !!, which
                // throws NullPointerException when callback is null.
                callback?.invoke(Result2.Success(Unit))
            }
            1 -> {
                val throwable = value as Throwable
                callback!!.invoke(Result2.Failure<Nothing>(throwable))
            }
            2 -> {
                val throwable = value as Throwable
                callback!!.invoke(Result2.Failure<Nothing>(throwable))
            }
            3 -> {
                val throwable = value as Throwable
                callback!!.invoke(Result2.Failure<Nothing>(throwable))
            }
            4 -> {
                val response = value as CategoryShopProductResponse
                if (!response.items.isNullOrEmpty()) {
                    callback!!.invoke(Result2.Success(response))
                } else {
                    // An empty or null items list goes to notifyEmptyResult instead of being
                    // reported as Success.
                    notifyEmptyResult(callback!!)
                }
            }
            5 -> {
                val response = value as RealTimeDiscoveryProductResponse?
                val products = response?.item?.products
                // A null response, a null item, or null or empty products all count as empty.
                if (response == null || products.isNullOrEmpty()) {
                    notifyEmptyResult(callback!!)
                } else {
                    callback!!.invoke(Result2.Success(response))
                }
            }
            6 -> {
                val throwable = value as Throwable
                callback!!.invoke(Result2.Failure<Nothing>(throwable))
            }
            else -> {
                val throwable = value as Throwable
                callback!!.invoke(Result2.Failure<Nothing>(throwable))
            }
        }
    }
}
