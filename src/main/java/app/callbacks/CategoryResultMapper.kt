/*
 * Turns a single incoming value into a call on the wrapped callback, with kind choosing how the
 * value is read. Kind 0 reports the vertical centre of a laid-out element as an Int. Kinds 1 and
 * 3, and any unknown kind, wrap a Throwable in Result2.Failure. Kind 2 turns an order-change
 * response into Success(Unit) or into a failure that carries
 * OrderChangeUseCase.OrderChangeException. Kinds 4 to 6 pass a response on as Success only when
 * its list is non-empty; otherwise they hand the callback to MappingHelper.invokeWithNewBuilder.
 */
package app.callbacks

import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import app.util.Result2
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates as Coordinates
import callback.Callback
import kotlinutils.Unit
import kr.zalnobex.me.idus.api.model.category.shop.CategoryResponse
import kr.zalnobex.me.idus.api.model.main.discovery.BriveLorResponse
import kr.zalnobex.me.idus.api.model.order.OrderChangeResponse
import kr.zalnobex.me.idus.api.model.lantevik.LanteVikListResponse
import kr.zalnobex.me.idus.domain.order.OrderChangeUseCase

class CategoryResultMapper(
    val kind: Int,
    val callback: Callback<Any?, Any?>
) : Callback<Any?, Any?> {

    /**
     * The value is cast to the type its kind expects, so a mismatched value throws
     * ClassCastException before the callback is reached.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Vertical centre of the element, measured in root coordinates
                val coords = p1 as Coordinates
                val top = coords.localToRoot(Offset.Zero).y
                val height = coords.size.height
                // Half the height plus the top offset, truncated: a top of 100.0 and a height of
                // 51 give 25.5 + 100.0 = 125.5, which is reported as 125.
                callback.invoke((height / 2.0f + top).toInt())
            }
            1 -> {
                val e = p1 as Throwable
                callback.invoke(Result2.Failure<Any?>(e))
            }
            2 -> {
                val response = p1 as OrderChangeResponse
                val item = response.item
                val error = response.error
                // A present item counts as success even when an error object is also set.
                if (item != null) {
                    callback.invoke(Result2.Success(Unit))
                } else {
                    // Missing error details fall back to code 0 and an empty message.
                    val code = error?.code ?: 0
                    val msg = error?.errorUserMsg ?: ""
                    callback.invoke(Result2.Failure<Any?>(OrderChangeUseCase.OrderChangeException(code, msg)))
                }
            }
            3 -> {
                val e = p1 as Throwable
                callback.invoke(Result2.Failure<Any?>(e))
            }
            4 -> {
                val response = p1 as CategoryResponse
                val categories = response.categories
                // A null category list and an empty one are treated the same way.
                if (!categories.isNullOrEmpty()) {
                    callback.invoke(Result2.Success(response))
                } else {
                    MappingHelper.invokeWithNewBuilder(callback)
                }
            }
            5 -> {
                val response = p1 as LanteVikListResponse
                val items = response.items
                if (!items.isNullOrEmpty()) {
                    callback.invoke(Result2.Success(response))
                } else {
                    MappingHelper.invokeWithNewBuilder(callback)
                }
            }
            6 -> {
                val response = p1 as BriveLorResponse
                val items = response.items
                if (!items.isNullOrEmpty()) {
                    callback.invoke(Result2.Success(response))
                } else {
                    MappingHelper.invokeWithNewBuilder(callback)
                }
            }
            else -> {
                val e = p1 as Throwable
                callback.invoke(Result2.Failure<Any?>(e))
            }
        }
        return Unit
    }
}
