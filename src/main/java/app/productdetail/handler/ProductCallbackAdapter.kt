package app.productdetail.handler

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.camera.handlers.CallbackDispatcher
import app.feed.home.DispatchFunction
import app.feed.home.ResultDispatcher
import app.logging2.AppLog
import app.util.Result2
import app.reviews.ReviewResultCallback
import app.callbacks2.ResponseDispatcher
import co.ab180.airbridge.common.OnFailure
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kr.zalnobex.me.idus.api.model.main.HomeRelatedFeedProductResponse
import kr.zalnobex.me.idus.presentation.order.cancel.selection.view.OrderCancelSelectionActivity

/**
 * Single adapter for several callback interfaces; [type] selects what [target] is and how it is used.
 */
class ProductCallbackAdapter(
    private val type: Int,
    private val target: Any?
) : Consumer<Any>, (Any?) -> Unit, ActivityResultCallback<ActivityResult>,
    OnFailure, Function<Any, Any> {
    // (The function type is what ReviewLoader's error consumer casts this to.)

    /**
     * Types 2, 4 to 8, 11, 15 to 17 and 19 to 25 go to a ResultDispatcher; 28 and every unlisted
     * type go to a CallbackDispatcher, so a wrong target type fails with a ClassCastException at
     * call time.
     */
    override fun accept(p0: Any) {
        when (type) {
            0 -> (target as ProductWritableReviewHandler).invoke(p0)
            1 -> (target as ProductOfferHandler).invoke(p0)
            3 -> (target as ReviewResultCallback).invoke(p0)
            2, 4, 5, 6, 7, 8,
            11, 15, 16, 17, 19, 20, 21, 22, 23, 24, 25 -> (target as ResultDispatcher).invoke(p0)
            28 -> (target as CallbackDispatcher).invoke(p0)
            else -> (target as CallbackDispatcher).invoke(p0)
        }
    }
    /**
     * Only type 9 forwards the value; every other type treats the call as a failure and passes
     * null to the dispatcher.
     */
    override fun invoke(p0: Any?) {
        when (type) {
            // 8: handled by its only builder, home.discovery3.ReviewLoader.load (its error consumer).
            else -> {
                val callback = target as ResponseDispatcher
                AppLog.debug("AirBridge", "++ airBridge scheme onFailure")
                callback.invoke(null)
            }
        }
    }
    /** The airbridge failure callback: the same body as the other failures (the else branch above). */
    override fun invoke(throwable: Throwable) = invoke(throwable as Any?)

    @Suppress("UNCHECKED_CAST")
    override fun apply(p0: Any): Any {
        // (Kind 26 is the only app mapping, so every type takes it.)
        return (target as DispatchFunction).invoke(p0 as Result2<HomeRelatedFeedProductResponse>)
    }
    override fun onActivityResult(p0: ActivityResult) {
        when (type) {
            // Kind 10 (SearchResultFragment's filter result on result code 300): not handled; nothing builds it.
            else -> {
                val activity = target as OrderCancelSelectionActivity
                // The activity closes only on result code 1, passing the same code back.
                if (p0.resultCode == 1) {
                    activity.setResult(1)
                    activity.finish()
                }
            }
        }
    }
}
