/*
 * Turns one incoming value into a call on the wrapped callback, with kind choosing the expected
 * type. Kind 0 reports an element's vertical centre in root coordinates, and kind 1 unwraps a
 * Notice from a legacy single model. Kind 2 and the default kind pass a product response on as
 * Success only when its list is non-empty; otherwise they hand the callback to
 * MappingHelper.invokeWithNewBuilder.
 */
package app.callbacks

import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import app.util.Result2
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import callback.Callback
import kotlinutils.Unit
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraProductListResponse
import kr.zalnobex.me.idus.api.model.myinfo.setting.notification.Notice
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel

class ResultMapper(
    val kind: Int,
    val callback: Callback<Any?, Any?>
) : Callback<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // Vertical centre of the element, measured in root coordinates
                val coords = value as LayoutCoordinates
                val top = coords.localToRoot(Offset.Zero).y
                val height = coords.size.height
                // For example, a top of 40.0 and a height of 30 give 15.0 + 40.0 = 55.
                callback.invoke((height / 2.0f + top).toInt())
            }
            1 -> {
                val model = value as LegacySingleModel<*>
                // Success requires both the state string "success" and a non-null item.
                if (model.state == "success") {
                    val notice = model.item as Notice?
                    if (notice != null) {
                        callback.invoke(Result2.Success(notice))
                        // Returning here stops the failure below from also being sent.
                        return Unit
                    }
                }
                // The failure carries a bare Throwable, so the callback cannot tell a state other
                // than "success" apart from a missing notice.
                callback.invoke(Result2.Failure<Any?>(Throwable()))
            }
            2 -> {
                val response = value as ZalnoTraProductListResponse
                val products = response.products
                if (!products.isNullOrEmpty()) {
                    callback.invoke(Result2.Success(response))
                } else {
                    MappingHelper.invokeWithNewBuilder(callback)
                }
            }
            else -> {
                // The default branch assumes the wrapped item is an WeldaTroResponse; Success
                // carries that inner response, not the wrapper.
                val item = value as Item<*>
                val products = (item.item as WeldaTroResponse).items
                if (!products.isNullOrEmpty()) {
                    callback.invoke(Result2.Success(item.item))
                } else {
                    MappingHelper.invokeWithNewBuilder(callback)
                }
            }
        }
        return Unit
    }
}
