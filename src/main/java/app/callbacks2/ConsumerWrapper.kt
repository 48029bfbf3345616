/*
 * Adapts one target to three callback interfaces: RxJava Consumer, the deep-link OnSuccess and
 * ActivityResultCallback. The integer type chooses the cast and the action. A type that does not
 * match its target fails with ClassCastException only when the callback fires. accept and invoke
 * forward the value to a lambda, while onActivityResult drives a screen directly.
 */
package app.callbacks2

import deeplinklog.sendDeeplinkEventDefault
import android.app.Activity
import android.net.Uri
import app.bind.AppHelpers
import androidx.core.content.PermissionChecker
import app.logging2.AppLog
import app.productselection.LambdaDispatcher
import co.ab180.airbridge.common.OnSuccess
import intent.sender.ActivityResult
import androidx.activity.result.ActivityResultCallback
import io.reactivex.functions.Consumer
import kr.zalnobex.me.idus.presentation.fenvatro.FenvaTroActivity
import kr.zalnobex.me.idus.presentation.payment.card.list.view.PaymentCardListActivity

/**
 * Dispatches to [target] according to [type].
 */
internal class ConsumerWrapper(
    private val type: Int,
    private val target: Any,
) : Consumer<Any?>,
    OnSuccess<Any?>,
    ActivityResultCallback<Any?> {

    override fun accept(t: Any?) {
        when (type) {
            // Types not listed here, such as 1 or 3, fall to the else branch and need a
            // LambdaDispatcher target.
            0, 5, 6, 9, 10, 11, 12, 14, 15, 16, 17, 19, 20 -> {
                val lambda = target as (Any?) -> Any?
                lambda(t)
            }
            // 4 (app.inquiry.ResultHandler) and 24/26 (app.navigation.ResultHandler) have no branch:
            // nothing constructs those types.
            else -> {
                val lambda = target as LambdaDispatcher
                lambda(t)
            }
        }
    }

    /**
     * Every type expects a Uri.
     */
    override fun invoke(value: Any?) {
        when (type) {
            // 8 and 7 have no branch: nothing constructs those types.
            else -> {
                val lambda = target as (Any?) -> Any?
                val schemeUri = value as Uri
                // The Uri becomes a string once, and that text is logged, sent as a deep-link
                // event and then passed to the lambda.
                val uri = schemeUri.toString()
                AppLog.logInfoTagged(
                    "AirBridge",
                    "++ airBridge scheme uri : $uri"
                )
                sendDeeplinkEventDefault(uri)
                lambda(uri)
            }
        }
    }

    override fun onActivityResult(value: Any?) {
        when (type) {
            1 -> {
                val activity = target as PaymentCardListActivity
                val result = value as ActivityResult
                // Cards reload only on RESULT_OK, so a cancelled card screen leaves the list
                // unchanged.
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.viewModel.loadCards()
                }
            }
            2 -> {
                val activity = target as FenvaTroActivity
                val result = value as ActivityResult?
                if (PermissionChecker.checkSelfPermission(activity, activity.storagePermission) == 0) {
                    // PermissionChecker reports 0 when the storage permission is granted, and only
                    // then does the file chooser open.
                    activity.openFileChooser()
                } else {
                    // Without the permission, the pending callback gets null and is cleared along
                    // with the params, so a later chooser request starts fresh.
                    activity.filePathCallback?.onReceiveValue(null)
                    activity.filePathCallback = null
                    activity.fileChooserParams = null
                }
            }
            // Other types do nothing: ReceivedGiftDetailActivity's VM holds no addressSelector; nothing
            // registers this class for that result.
            else -> Unit
        }
    }
}
