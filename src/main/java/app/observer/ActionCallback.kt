/*
 * Adapts one object to several callback interfaces from RxJava, AndroidX activity results, Play
 * Services tasks, a Facebook gaming request and the Compose color-space function type. Each method
 * casts target to the type it expects. Only accept reads kind; the other methods ignore it, so
 * target must match the interface the caller uses, or the cast throws ClassCastException.
 */
package app.observer

import androidx.compose.ui.graphics.colorspace.DoubleFunction as TransferCurve
import androidx.compose.ui.graphics.colorspace.TransferParameters as TransferParams
import com.facebook.GraphResponse
import com.facebook.gamingservices.ContextChooseDialog
import com.facebook.gamingservices.cloudgaming.DaemonRequest
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.concurrent.ScheduledFuture
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import result.ApiResult
import androidx.activity.result.ActivityResultCallback as ResultCallback
import androidx.activity.result.ActivityResult as ResultData
import stateholder.StateHolder
import com.google.android.gms.tasks.OnCompleteListener as TaskCompleteListener
import com.google.android.gms.tasks.Task as TaskHandle

// Callback shared by several call sites; target holds the object the callback acts on.
class ActionCallback(
    @JvmField val kind: Int,
    @JvmField val target: Any
) : ResultCallback<Any>, Consumer<Any>, DaemonRequest.Callback, TaskCompleteListener<Any>,
    Function<Any, Any>, TransferCurve, Action {

    override fun accept(value: Any) {
        when (kind) {
            1, 2, 3, 4, 5, 6, 12, 14, 15, 16, 17, 19, 20, 21, 22, 23, 24, 25, 27 -> {
                (target as ((Any?) -> Any?)).invoke(value)
            }

            7 -> {
                val holder = target as StateHolder
                // Only a zero value clears the holder; any other number leaves it unchanged, and a
                // value that is not an Int throws on the cast.
                if ((value as Int) == 0) {
                    holder.value = null
                }
            }

            else -> {
                (target as ((Any?) -> Any?)).invoke(value)
            }
        }
    }

    override fun apply(value: Any): Any {
        return (target as ((Any?) -> Any?)).invoke(value) as Any
    }

    override fun onActivityResult(result: Any) {
        val activity = target as ProductDetailActivity
        // -1 is Activity.RESULT_OK: the result is passed on to this activity's caller before the
        // product is reloaded. Any other result code does nothing.
        if ((result as ResultData).resultCode == -1) {
            activity.setResult(-1)
            val model = activity.productDetailViewModel
            model.loadProduct()
            // The affiliate fetch adds itself to the view model's composite disposable, which ties
            // its lifetime to the view model.
            model.loadAffiliateInfo(activity.getAffiliateCode())
        }
    }

    /**
     * Runs on any task outcome, success or failure, and cancels the scheduled future without
     * interrupting it if it is already running.
     */
    override fun onComplete(task: TaskHandle<Any>) {
        (target as ScheduledFuture<*>).cancel(false)
    }

    // Inverse of the transfer function: linear segment below the threshold, power curve above it.
    override fun invoke(x: Double): Double {
        val params = target as TransferParams
        val scale = params.a
        val offset = params.b
        val linearScale = params.c
        val threshold = params.d
        val gamma = params.gamma
        // With c = 4, d = 0.5, gamma = 2, a = 1 and b = 0, the cut is 2: x = 9 gives (3 − 0) / 1 =
        // 3, while x = 1 gives 1 / 4 = 0.25.
        if (x >= threshold * linearScale) {
            return (Math.pow(x, 1.0 / gamma) - offset) / scale
        }
        return x / linearScale
    }

    override fun onCompleted(response: GraphResponse) {
        deliverGamingDialogResponse(target as ContextChooseDialog, response) { ContextChooseDialog.Result(it) }
    }

    /**
     * Signals completion to the target function as a success with no payload.
     */
    override fun run() {
        (target as ((Any?) -> Any?)).invoke(ApiResult.Success(Unit))
    }
}
