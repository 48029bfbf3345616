package app.dispatch

import intent.sender.ActivityResult
import androidx.activity.result.ActivityResultCallback
import android.app.Activity
import androidx.media3.extractor.FlacStreamMetadata
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.detail.view.RefundAccountActivity
import app.ui.daltaren.DaltaRenViewModel

// One shared callback class; `kind` selects which wrapped target the call is routed to.
class IndexedMapper(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : ActivityResultCallback<Any?>,
    Consumer<Any?>,
    Function<Any?, Any?>,
    Action {

    /**
     * Converts a time in microseconds to a sample index, clamped to 0..totalSamples-1. For
     * example, at 44100 Hz, 1,500,000 us becomes 1,500,000 * 44100 / 1,000,000 = 66150.
     * The seek converter interface of the FLAC seeker is internal to the player library, so this
     * goes through the library's public FlacStreamMetadata.getSampleNumber, which does the same.
     */
    fun timeUsToTargetTime(timeUs: Long): Long {
        // Only valid when target is a FlacStreamMetadata. Any other target throws ClassCastException.
        val metadata = target as FlacStreamMetadata
        return metadata.getSampleNumber(timeUs)
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        // Every kind, including else, treats target as a one-argument function and drops its
        // return value.
        when (kind) {
            2 -> (target as (Any?) -> Any?).invoke(value)
            3 -> (target as (Any?) -> Any?).invoke(value)
            4 -> (target as (Any?) -> Any?).invoke(value)
            5 -> (target as (Any?) -> Any?).invoke(value)
            7 -> (target as (Any?) -> Any?).invoke(value)
            10 -> (target as (Any?) -> Any?).invoke(value)
            11 -> (target as (Any?) -> Any?).invoke(value)
            12 -> (target as (Any?) -> Any?).invoke(value)
            13 -> (target as (Any?) -> Any?).invoke(value)
            14 -> (target as (Any?) -> Any?).invoke(value)
            15 -> (target as (Any?) -> Any?).invoke(value)
            18 -> (target as (Any?) -> Any?).invoke(value)
            19 -> (target as (Any?) -> Any?).invoke(value)
            20 -> (target as (Any?) -> Any?).invoke(value)
            21 -> (target as (Any?) -> Any?).invoke(value)
            26 -> (target as (Any?) -> Any?).invoke(value)
            27 -> (target as (Any?) -> Any?).invoke(value)
            28 -> (target as (Any?) -> Any?).invoke(value)
            else -> (target as (Any?) -> Any?).invoke(value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any? = when (kind) {
        8 -> (target as (Any?) -> Any?).invoke(value)
        // Kind 9 (the error call adapter's flatMap step) has no branch: nothing builds IndexedMapper(9), as
        // AbstractErrorCallAdapterFactory.adapt writes that step itself as a lambda.
        else -> (target as (Any?) -> Any?).invoke(value)
    }

    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                val activity = target as CartActivity
                val activityResult = result as ActivityResult
                // Cleared before the result code is checked, so a cancelled result also ends the
                // pending state.
                activity.cartViewModel.isResultPending = false
                // -1 is Activity.RESULT_OK.
                if (activityResult.resultCode == -1) {
                    val data = activityResult.data
                    if (data != null) {
                        val extras = data.extras
                        if (extras != null) {
                            val productUuid = extras.getString("product_uuid")
                            // Only a product still in the cart is updated. An unknown uuid is
                            // ignored.
                            if (productUuid != null && activity.cartViewModel.containsProduct(productUuid)) {
                                activity.cartViewModel.updateProduct(productUuid)
                            }
                        }
                    }
                    // Reset and reload happen on any OK result, even one with no data or extras.
                    activity.cartViewModel.resetState()
                    activity.cartViewModel.loadCart()
                }
            }
            else -> {
                val activity: Activity = target as RefundAccountActivity
                val activityResult = result as ActivityResult
                // The child reports 1 (RESULT_FIRST_USER). This activity then passes RESULT_OK up
                // and closes itself.
                if (activityResult.resultCode == 1) {
                    activity.setResult(-1)
                    activity.finish()
                }
            }
        }
    }

    /**
     * Posts SUCCESS whenever the action runs. No result is inspected.
     */
    override fun run() {
        (target as DaltaRenViewModel).networkStatus.postValue(NetworkStatus.SUCCESS)
    }
}
