/*
 * Adapts a raw result for a (Any?) -> Unit callback: selector picks how p1 is cast and whether it
 * goes on as a Result2 Success or Failure. Each branch casts p1 directly, so a value of the wrong
 * type for the selector throws ClassCastException.
 */
package app.reviews

import androidx.camera.extensions.internal.sessionprocessor.a_2
import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import androidx.compose.animation.core.Animatable
import app.util.Result2
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraCustomEngravingResponse
import kr.zalnobex.me.idus.api.model.myinfo.setting.notification.UpdateNotificationSettingResponse
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse
import kr.zalnobex.me.idus.api.model.review.photo.PhotoReviewListResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel

class ReviewResultCallback(
    val selector: Int,
    val callback: (Any?) -> Unit
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        // selector picks which of the merged callback bodies runs
        when (selector) {
            0 -> {
                val res = p1 as PhotoReviewListResponse
                callback(Result2.Success(res))
            }
            // Example: a model whose state is "success" but whose item is null gives Failure, and
            // any other state also gives Failure. Both failures carry a Throwable with no message.
            1 -> {
                val single = p1 as LegacySingleModel<*>
                // Only a "success" result carrying data is forwarded as success
                if (single.state == "success") {
                    val data = single.item as UpdateNotificationSettingResponse?
                    if (data != null) {
                        callback(Result2.Success(data))
                    } else {
                        callback(Result2.Failure<Any?>(Throwable()))
                    }
                } else {
                    callback(Result2.Failure<Any?>(Throwable()))
                }
            }
            // Success carries item.data when its products list has entries. A null or empty list
            // instead passes the callback to MappingHelper.invokeWithNewBuilder.
            2 -> {
                val item = p1 as Item<*>
                val res = item.data as ZalnoTraCustomEngravingResponse
                val products = res.products
                if (!products.isNullOrEmpty()) {
                    callback(Result2.Success(item.data))
                } else {
                    MappingHelper.invokeWithNewBuilder(callback)
                }
            }
            3 -> {
                val animatable = p1 as Animatable<*, *>
                // Forwards the current value as is, without wrapping it in Result2.
                callback(animatable.value)
            }
            // Selector 4 behaves the same as the else branch: p1 must be a Throwable and is passed
            // on as Failure.
            4 -> {
                val ex = p1 as Throwable
                callback(Result2.Failure<Any?>(ex))
            }
            5, 6 -> {
                val item = p1 as Item<*>
                val res = item.data as WeldaTroResponse
                // Only the items list is checked. Success forwards item.data, the whole response,
                // not the list.
                val products = res.items
                // Selectors 5 and 6 share this branch, so both expect an Item holding an
                // WeldaTroResponse.
                if (!products.isNullOrEmpty()) {
                    callback(Result2.Success(item.data))
                } else {
                    MappingHelper.invokeWithNewBuilder(callback)
                }
            }
            else -> {
                // Any selector outside 0 to 6 lands here.
                val ex = p1 as Throwable
                callback(Result2.Failure<Any?>(ex))
            }
        }
    }
}
