/*
 * Adapts one stored target object to several callback interfaces: RxJava Consumer, Action and
 * Function, the Play Services OnSuccessListener, ActivityResultCallback and the media3 Consumer.
 * One instance can therefore be passed wherever any of these is expected. The integer kind picks,
 * inside accept, onActivityResult and apply, how target is cast and invoked. The caller must pair
 * each kind with a target of the matching type, because a mismatch fails only at call time with a
 * ClassCastException. run and onSuccess never look at kind.
 */
package app.camera.handlers

import intent.sender.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.address3.AddressData
import app.productselection.LambdaDispatcher
import addressmapper.AddressMapper
import android.os.Parcelable
import binding.LayoutGiftConfirmAddressDialogBinding
import com.google.common.collect.ImmutableList
import app.dialog3.CommonDialog
import app.observer.DeferredSupplier
import app.address.AddressState
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.anniversary.mission.view.AnniversaryMissionWebActivity
import kr.zalnobex.me.idus.presentation.gift.detail.sent.view.PrilaRenActivity
import app.text.mapping.ConversionLambda
import androidx.media3.common.util.Consumer as ItemConsumer
import androidx.core.content.PermissionChecker
import app.productdetail.handler.ProductDetailCallback
import app.feature.ResponseCallbackAdapter
import result.ApiResult
import androidx.media3.common.text.Cue
import com.google.android.gms.tasks.OnSuccessListener

class CallbackAdapter(
    val kind: Int,
    val target: Any
) : Consumer<Any>,
    Action,
    OnSuccessListener<Any>,
    Function<Any, Any>,
    ActivityResultCallback<Any>,
    ItemConsumer<Any> {

    /**
     * Kinds 4, 5 and 10 forward to a ResponseCallbackAdapter and the seven listed kinds to a plain
     * function. Every other kind appends t to a Cue list builder, so t must then be a Cue.
     */
    override fun accept(t: Any) {
        when (kind) {
            4, 5, 10 -> (target as ResponseCallbackAdapter).invoke(t)
            0, 3, 6, 7, 13, 15, 16 -> (target as (Any?) -> Any?).invoke(t)
            else -> (target as ImmutableList.Builder<Cue>).add(t as Cue)
        }
    }

    /**
     * Ignores kind and takes no argument: every call reports a Success carrying Unit to the
     * ProductDetailCallback.
     */
    override fun run() {
        (target as ProductDetailCallback).invoke(ApiResult.Success(Unit))
    }

    override fun onActivityResult(result: Any) {
        when (kind) {
            9 -> {
                val activity = target as AnniversaryMissionWebActivity
                val activityResult = result as ActivityResult
                // 0 is PermissionChecker.PERMISSION_GRANTED, so contacts are synced only when
                // READ_CONTACTS has been granted.
                if (PermissionChecker.checkSelfPermission(activity, "android.permission.READ_CONTACTS") == 0) {
                    activity.viewModel.syncFriendsFromContacts()
                }
            }
            else -> {
                val activity = target as PrilaRenActivity
                val activityResult = result as ActivityResult
                // -1 is Activity.RESULT_OK. Any other result code, missing extras, or a parcelable
                // that is not AddressData shows no dialog at all.
                if (activityResult.resultCode == -1) {
                    (activityResult.data?.extras?.getParcelable<Parcelable>("result_key_address_data") as? AddressData)?.let { addressData ->
                        if (addressData.isRemote) {
                            // For a remote address only a message dialog is shown, with no confirm
                            // action attached.
                            CommonDialog(
                                activity,
                                contentTitle = activity.getString(R.string.need_change_shipping_address),
                                contentBody = activity.getString(R.string.not_available_remote_shipping_address),
                                drawable = null,
                            ).show()
                        } else {
                            // The summary text comes from the view model's string provider. The
                            // AddressState lambda forwards to LambdaDispatcher with kind 26, bound
                            // to this activity.
                            val addressSummary = AddressMapper.toSummary(addressData, activity.viewModel.stringProvider)
                            val model = AddressState(addressSummary, true) { LambdaDispatcher(26, activity)(it) }
                            // The confirmation dialog binds model to the inflated layout, and its
                            // third button runs DeferredSupplier with kind 7 for that same model.
                            CommonDialog(
                                activity,
                                showThirdFlag = true,
                                thirdLabel = activity.getString(R.string.giver_gift_check),
                                contentView = LayoutGiftConfirmAddressDialogBinding.inflate(
                                    activity.layoutInflater,
                                    null,
                                    false
                                ).apply {
                                    data = model
                                }.root,
                                drawable = null,
                                thirdAction = { DeferredSupplier(activity, 7, model)(); Unit },
                            ).show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Kind 8 requires the function's result to be a SingleSource; any other kind requires the
     * ConversionLambda to return a List. Either cast throws if the result has another type.
     */
    override fun apply(t: Any): Any {
        return when (kind) {
            8 -> {
                val switchLambda = target as (Any?) -> Any?
                switchLambda.invoke(t) as io.reactivex.SingleSource<*>
            }
            else -> {
                val conversionLambda = target as ConversionLambda
                conversionLambda.invoke(t) as List<*>
            }
        }
    }

    /**
     * Ignores kind; target must be a function that accepts the success value.
     */
    override fun onSuccess(t: Any) {
        (target as (Any?) -> Any?).invoke(t)
    }
}
