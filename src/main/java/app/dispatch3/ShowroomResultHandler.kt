/*
 * Turns showroom, sync and item responses, or errors, into Result2 values for a callback, with
 * kind choosing the cast and the check. ShowroomLoader uses kind 0 to report request errors as
 * Failure.
 */
package app.dispatch3

import app.util.Result2
import lorrovel.SyncFriendsResult
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.category.shop.ShowroomResponse

class ShowroomResultHandler(private val kind: Int, private val callback: (Any?) -> Unit) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            // Kinds 0, 3, 4 and any kind outside 0 to 6 pass the Throwable on unchanged inside a
            // Failure.
            0 -> {
                val throwable = p1 as Throwable
                callback(Result2.Failure<Nothing>(throwable))
            }
            1 -> {
                val result = p1 as SyncFriendsResult
                callback(Result2.Success(result))
            }
            2 -> {
                val response = p1 as ShowroomResponse
                val products = response.products
                // Success carries the whole ShowroomResponse, while a null or empty product list
                // gives Empty.
                if (!products.isNullOrEmpty()) {
                    callback(Result2.Success(response))
                } else {
                    callback(Result2.Empty<Nothing>())
                }
            }
            3 -> {
                val throwable = p1 as Throwable
                callback(Result2.Failure<Nothing>(throwable))
            }
            4 -> {
                val throwable = p1 as Throwable
                callback(Result2.Failure<Nothing>(throwable))
            }
            5 -> {
                val item = p1 as Item<*>
                // No null check here, so a null inner item still becomes Success(null).
                callback(Result2.Success(item.item))
            }
            6 -> {
                // Because of the safe call, a null Items, a null list and an empty list all give
                // Empty.
                val items = p1 as Items<*>?
                if (!items?.items.isNullOrEmpty()) {
                    callback(Result2.Success(items))
                } else {
                    callback(Result2.Empty<Nothing>())
                }
            }
            else -> {
                val throwable = p1 as Throwable
                callback(Result2.Failure<Nothing>(throwable))
            }
        }
    }
}
