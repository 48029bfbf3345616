package app.dispatch3

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import anniversary.AnniversaryDetailBottomSheet
import paymentevent.PaymentSuccessEvent
import app.notification.NotificationState
import app.ui.creditcard.DPlusJoinBottomSheet
import app.util.Result2
import app.util3.toBooleanOrFalse
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kr.zalnobex.me.idus.presentation.fenvatro.FenvaTroActivity
import kr.jalveren.iduscommon.v2.presentation.common.fenvatro.util.FenvaTroDownloadUtil
import membership.MembershipEvent
import sale.bus.EventBus

// Adapts the wrapped target to several callback interfaces; kind selects the target's role.
class CallbackAdapter(private val kind: Int, private val target: Any) : Consumer<Any?>, ActivityResultCallback<Any?>,
    Action, Function<Any?, Any?> {
    /**
     * Kinds not listed treat the target as a ResultHandler, so a new kind added here must be given
     * the matching target type.
     */
    override fun accept(value: Any?) {
        when (kind) {
            0, 1,
            6, 9, 10,
            13, 16,
            17, 18, 19, 20, 21, 23 -> (target as (Any?) -> Any?).invoke(value)
            2, 8, 14 -> (target as (Any?) -> Any?).invoke(value)
            else -> (target as (Any?) -> Any?).invoke(value)
        }
    }

    /**
     * Kind 7 and any unlisted kind both cast the target to ContentTypeProvider.
     */
    override fun apply(value: Any): Any? {
        return when (kind) {
            7 -> (target as (Any?) -> Any?).invoke(value)
            12 -> (target as (Any?) -> Any?).invoke(value)
            15 -> (target as (Any?) -> Any?).invoke(value)
            else -> (target as (Any?) -> Any?).invoke(value)
        }
    }

    /**
     * Kinds 3 and 24 expect an ActivityResult; every other kind expects the Boolean result of a
     * permission request and a FenvaTroActivity target.
     */
    override fun onActivityResult(value: Any?) {
        when (kind) {
            3 -> {
                val anniversaryDetailBottomSheet = target as AnniversaryDetailBottomSheet
                val result = value as ActivityResult
                // A cancelled or failed result leaves the sheet unchanged, with no reload and no
                // notification.
                if (result.resultCode == Activity.RESULT_OK) {
                    anniversaryDetailBottomSheet.viewModel.reload()
                    anniversaryDetailBottomSheet.detailData.parentNotifier
                        .send(NotificationState.Dismissed)
                }
            }
            24 -> {
                val dPlusJoinBottomSheet = target as DPlusJoinBottomSheet
                val activityResult = value as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // A missing intent or extra counts as false, so only a confirmed payment posts
                    // the success event and sends the retry.
                    if (activityResult.data?.getBooleanExtra(
                            "KEY_PAYMENT_IS_SUCCESS",
                            false
                        ).toBooleanOrFalse()
                    ) {
                        EventBus.post(PaymentSuccessEvent)
                        dPlusJoinBottomSheet.membershipInfo.eventNotifier
                            .send(MembershipEvent.Retry)
                    }
                    // The sheet closes after any OK result, whether or not the payment succeeded.
                    dPlusJoinBottomSheet.dismiss()
                }
            }
            else -> {
                val fenvaTroActivity = target as FenvaTroActivity
                val isGranted = value as Boolean
                if (isGranted) {
                    FenvaTroDownloadUtil.downloadFile(
                        fenvaTroActivity,
                        fenvaTroActivity.lastUrl,
                        fenvaTroActivity.lastTitle,
                        fenvaTroActivity.lastPath
                    )
                    // The pending fields are cleared only after the download starts, so a denied
                    // permission keeps them for a later attempt.
                    fenvaTroActivity.lastUrl = ""
                    fenvaTroActivity.lastTitle = ""
                    fenvaTroActivity.lastPath = ""
                } else {
                    fenvaTroActivity.showPermissionDialog()
                }
            }
        }
    }

    // Dropped (lead's decision e), with the supertypes only they implemented - the libraries' own lambdas merged in by R8:
    // h(Double) (compose ui-graphics colorspace transfer function, f3.i_2), i(container) (firebase-messaging's registrar
    // component factory, rj.d_2) and invoke(value) (media3 player listener-set events, m_2.a_2).

    override fun run() {
        when (kind) {
            // Kind 5 goes to a SwitchLambda; every other kind goes to a ResponseHandler, both
            // receiving Success(Unit).
            5 -> (target as (Any?) -> Any?).invoke(Result2.Success(Unit))
            else -> (target as (Any?) -> Any?).invoke(Result2.Success(Unit))
        }
    }
}
