package app.observer

import affiliate.AffiliateResultHandler
import colorspace.TransferCurve
import colorspace.TransferParams
import com.facebook.GraphResponse
import com.facebook.gamingservices.ContextChooseDialog
import com.facebook.gamingservices.cloudgaming.DaemonRequest
import emitter.ResultEmitter
import events.EventHandler
import handler.ValueHandler
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.concurrent.ScheduledFuture
import kr.zalnobex.me.idus.api.model.affiliate.AffiliateType
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import mapping.SourceMapper
import outcome.Outcome
import result.ResultCallback
import result.ResultData
import state.StateHolder
import task.TaskCompleteListener
import task.TaskHandle

// Callback shared by several call sites; target holds the object the callback acts on.
class ActionCallback(
    @JvmField val kind: Int,
    @JvmField val target: Any
) : ResultCallback, Consumer<Any>, DaemonRequest.Callback, TaskCompleteListener,
    Function<Any, Any>, TransferCurve, Action {

    override fun accept(value: Any) {
        when (kind) {
            // Each kind decides how target is cast. A kind paired with the wrong target type
            // throws ClassCastException.
            1, 2, 3, 4, 5, 6, 12, 14, 15, 16, 17, 19, 20, 21, 22, 23, 24, 25, 27 -> {
                (target as ValueHandler).invoke(value)
            }

            7 -> {
                val holder = target as StateHolder
                // Only a zero value clears the holder to null. Any other value is ignored, and a
                // value that is not an Int fails the cast.
                if ((value as Int) == 0) {
                    holder.setValue(null)
                }
            }

            else -> {
                (target as EventHandler).invoke(value)
            }
        }
    }

    override fun apply(value: Any): Any {
        return (target as SourceMapper).invoke(value)
    }

    override fun onResult(result: Any) {
        val activity = target as ProductDetailActivity
        // A result code of -1 is Activity.RESULT_OK. Other codes leave the screen and its data
        // untouched.
        if ((result as ResultData).resultCode == -1) {
            // OK is passed back to the caller before the product and affiliate data are reloaded.
            activity.setResult(-1)
            val model = activity.viewModel
            model.reloadProduct()
            val disposable = model.affiliateUseCase.repository.fetchAffiliate(
                model.productUuid,
                AffiliateType.PRODUCT,
                AffiliateResultHandler(model, 0)
            )
            // Adding the fetch to the view model's composite disposable ties its lifetime to the
            // view model.
            model.compositeDisposable.add(disposable)
        }
    }

    /**
     * Passing false lets a run already in progress finish, and stops only later runs.
     */
    override fun onComplete(task: TaskHandle) {
        (target as ScheduledFuture<*>).cancel(false)
    }

    // Inverse of the transfer function: linear segment below the threshold, power curve above it.
    override fun transform(x: Double): Double {
        val params = target as TransferParams
        val scale = params.scale
        val offset = params.offset
        val linearScale = params.linearScale
        val threshold = params.threshold
        val gamma = params.gamma
        // Inputs at or above threshold * linearScale take the power branch. With gamma 2.4, scale
        // 1.055 and offset 0.055, an input of 1.0 gives (1.0 - 0.055) / 1.055 = 0.896 before any
        // further step.
        if (x >= threshold * linearScale) {
            return (Math.pow(x, 1.0 / gamma) - offset) / scale
        }
        // Below the threshold the value is only divided by linearScale, so an input of 0 returns
        // 0.
        return x / linearScale
    }

    override fun onCompleted(response: GraphResponse) {
        ContextChooseDialog.a(target as ContextChooseDialog, response)
    }

    override fun run() {
        (target as ResultEmitter).invoke(Outcome.Success(Unit))
    }
}
