package app.dispatch3

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.util.Result2
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kr.zalnobex.me.idus.presentation.fenvatro.FenvaTroActivity
import kr.jalveren.iduscommon.v2.presentation.common.fenvatro.util.FenvaTroDownloadUtil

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
            // Kinds 3 (AnniversaryDetailBottomSheet) and 24 (DPlusJoinBottomSheet) do nothing: nothing registers this callback
            // for either sheet.
            3, 24 -> Unit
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

    // Not implemented here, with the supertypes only they implemented - the libraries' own lambdas merged in by R8:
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
