/*
 * Bridges RxJava, activity-result and caption SEI callbacks to a target object chosen at
 * construction. accept uses type only to choose between a ResultForwarder and a plain function.
 * onActivityResult uses type 4 for the contacts screen and any other type for the user info
 * screen. consume ignores type and always expects a ProgressData. A wrong target kind fails with
 * ClassCastException when called.
 */
package app.callbacks2

import app.di.ResultForwarder
import app.dialog3.CommonDialog
import app.dispatch.ComponentProvider
import androidx.media3.extractor.CeaUtil
import androidx.media3.container.ReorderingSeiMessageQueue
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.anniversary.friends.view.AnniversaryFriendsActivity
import kr.zalnobex.me.idus.presentation.userinfo.view.UserInfoActivity
import androidx.activity.result.ActivityResult as LaunchResult
import androidx.activity.result.ActivityResultCallback
import androidx.media3.common.util.ParsableByteArray
import androidx.core.content.ContextCompat
import androidx.core.app.ActivityCompat
import app.media.ProgressData
import app.util.Result2

import android.app.Activity
import android.widget.Toast

/**
 * Forwards each callback to [target]; [type] selects how [target] is used.
 */
class ResultCallbackHandler(
    val type: Int,
    val target: Any
) : io.reactivex.functions.Consumer<Any>, ActivityResultCallback<Any>, ReorderingSeiMessageQueue.SeiConsumer,
    io.reactivex.functions.Action {
    /**
     * Completion is reported as Result2.Success(Unit) to a target function.
     */
    override fun run() {
        when(type) {
            else -> (target as (Any?) -> Any?).invoke(Result2.Success(Unit))
        }
    }

    override fun accept(o1: Any) {
        when(type) {
            // These types, like any unlisted one, forward the value to a ResultForwarder.
            0, 7, 13, 16, 22 -> (target as ResultForwarder).invoke(o1)
            1, 2, 3, 6, 8, 9, 12, 14, 17, 18, 19, 20, 21, 23, 24, 25 -> (target as (Any?) -> Any?)(o1)
            // Both function branches behave the same, and the return value is dropped.
            26, 27, 28 -> (target as (Any?) -> Any?)(o1)
            else -> (target as ResultForwarder).invoke(o1)
        }
    }

    /**
     * The type is not checked here; target must always be a ProgressData.
     */
    override fun consume(time: Long, buffer: ParsableByteArray) {
        // CeaUtil decodes caption data from the buffer at the given time and writes samples to
        // every output in outputs.
        CeaUtil.consume(time, buffer, (target as ProgressData).outputs)
    }

    override fun onActivityResult(o1: Any) {
        when(type) {
            // Result 1002 rechecks the contacts permission and refreshes; 1003 explains a denial;
            // any other code does nothing.
            4 -> {
                val activity = target as AnniversaryFriendsActivity
                val result = o1 as LaunchResult
                val resultCode = result.resultCode
                if (resultCode != 1002) {
                    if (resultCode == 1003) {
                        // When the platform says a rationale should be shown, only a toast
                        // appears; otherwise a dialog offers a setup action.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.READ_CONTACTS")) {
                            Toast.makeText(activity, activity.getString(R.string.id_contactsDenieddDesc), 0).show()
                        } else {
                            val deniedText = activity.getString(R.string.denied_contacts_permission)
                            val settingText = activity.getString(R.string.move_to_setting_permission)
                            val cancelText = activity.getString(R.string.cancel)
                            val setUpText = activity.getString(R.string.dialog_set_up_name)
                            // The dialog's third action runs ComponentProvider with code 25 and
                            // this activity.
                            val onConfirm = { ComponentProvider(25, activity).invoke(); Unit }
                            CommonDialog(activity, contentTitle = deniedText, contentBody = settingText, fourthLabel = cancelText,
                                fifthLabel = setUpText, thirdAction = onConfirm, showFirstFlag = true).show()
                        }
                    }
                } else {
                    val granted = ContextCompat.checkSelfPermission(activity, "android.permission.READ_CONTACTS") == 0
                    // The permission check is stored in state before refresh is called.
                    activity.viewModel.state.isEmpty.set(granted)
                    activity.viewModel.refresh()
                }
            }
            else -> {
                // Any type other than 4 expects a UserInfoActivity target.
                val activity: Activity = target as UserInfoActivity
                val result = o1 as LaunchResult
                if (result.resultCode == 111) {
                    // The code 111 is passed on as this activity's own result before it finishes,
                    // so its launcher sees the same code.
                    activity.setResult(111)
                    activity.finish()
                }
            }
        }
    }
}
