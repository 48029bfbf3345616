/*
 * Forwards RxJava callbacks (Consumer, Function and BiFunction) and an AndroidX activity-result
 * callback to the captured target, casting the target to the type that each entry point expects.
 * The Consumer and Function entries choose that cast by kind. The activity-result entry reads
 * address data and a safe-number flag from the returned extras and sends an order address update
 * through the activity's view model. The two-argument apply always forwards to a
 * SelroNorFunctions.
 */
package app.observer

import android.os.Parcelable
import animation.ProductIdLambda
import app.address3.AddressData
import app.artist.ResultHandler
import app.callbacks.SelroNorFunctions
import app.core.lambdas.NumberParser
import app.order.list.OrderAddressUpdater
import app.util3.setTrue
import intent.sender.ActivityResult
import androidx.activity.result.ActivityResultCallback
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kr.zalnobex.me.idus.api.model.order.cancel.UpdateOrderAddressRequest
import kr.zalnobex.me.idus.presentation.order.virtualaccount.view.VirtualAccountOrderActivity

// Callback shared by several call sites: [kind] selects the behaviour, [target] is the captured receiver.
class TaggedDispatcher(val kind: Int, val target: Any) : Object(), Consumer<Any?>,
        Function<Any, Any?>, ActivityResultCallback<ActivityResult>, BiFunction<Any, Any, Any> {

    /**
     * Kinds 5, 8, 16 and 20 cast target to a plain Kotlin function. Every other kind, including
     * unlisted ones through else, casts to ResponseDispatcher, so a mismatched target fails with
     * ClassCastException only when a value arrives.
     */
    override fun accept(p0: Any?) {
        when (kind) {
            0    -> (target as ResponseDispatcher).invoke(p0)
            1    -> (target as ResponseDispatcher).invoke(p0)
            2    -> (target as ResponseDispatcher).invoke(p0)
            3    -> (target as ResponseDispatcher).invoke(p0)
            5    -> (target as ((Any?) -> Any?)).invoke(p0)
            6    -> (target as ResponseDispatcher).invoke(p0)
            8    -> (target as ((Any?) -> Any?)).invoke(p0)
            9    -> (target as ResponseDispatcher).invoke(p0)
            10   -> (target as ResponseDispatcher).invoke(p0)
            13   -> (target as ResponseDispatcher).invoke(p0)
            14   -> (target as ResponseDispatcher).invoke(p0)
            15   -> (target as ResponseDispatcher).invoke(p0)
            16   -> (target as ((Any?) -> Any?)).invoke(p0)
            18   -> (target as ResponseDispatcher).invoke(p0)
            19   -> (target as ResponseDispatcher).invoke(p0)
            20   -> (target as ((Any?) -> Any?)).invoke(p0)
            23   -> (target as ResponseDispatcher).invoke(p0)
            24   -> (target as ResponseDispatcher).invoke(p0)
            25   -> (target as ResponseDispatcher).invoke(p0)
            else -> (target as ResponseDispatcher).invoke(p0)
        }
    }

    /**
     * Only kind 4 goes to ResponseDispatcher. Kinds 11, 12 and 21, and any other kind, cast target
     * to ProductIdLambda.
     */
    override fun apply(p0: Any): Any? = when (kind) {
        4    -> (target as ResponseDispatcher).invoke(p0)
        11   -> (target as ProductIdLambda).invoke(p0)
        12   -> (target as ProductIdLambda).invoke(p0)
        21   -> (target as ProductIdLambda).invoke(p0)
        else -> (target as ProductIdLambda).invoke(p0)
    }

    /**
     * This entry ignores kind. The cast runs before the result code is checked, so a target that
     * is not a VirtualAccountOrderActivity throws even on a cancelled result.
     */
    override fun onActivityResult(result: ActivityResult) {
        val virtualAccountOrderActivity = target as VirtualAccountOrderActivity
        // -1 is Activity.RESULT_OK. Other result codes, and results without extras, are dropped
        // silently.
        if (result.resultCode == -1) {
            result.data?.extras?.let { bundle ->
                val addressData = bundle.getParcelable<Parcelable>("result_key_address_data") as? AddressData
                // Missing or wrongly typed address data falls back to an empty id.
                val addressId = addressData?.addressId ?: ""
                val useSafeNumber = bundle.getBoolean("result_key_use_safe_number", false)
                val viewModel = virtualAccountOrderActivity.viewModel
                setTrue(viewModel.loadingFlags.isLoading)
                val parseLongOrNull = NumberParser.parseLongOrNull(addressId)
                // If parseLongOrNull yields null, the request carries 0L as the address id.
                val updateOrderRequest = UpdateOrderAddressRequest(parseLongOrNull ?: 0L, useSafeNumber)
                (viewModel.useCase.constants as OrderAddressUpdater).updateOrderAddress(viewModel.orderNumber, updateOrderRequest, viewModel.compositeDisposable) { ResultHandler(6, viewModel)(it) }
            }
        }
    }

    /**
     * The !! turns a null result from the target into a NullPointerException, because this
     * BiFunction must return non-null Any.
     */
    override fun apply(p0: Any, p1: Any): Any = (target as SelroNorFunctions).invoke(p0, p1)!!
}
