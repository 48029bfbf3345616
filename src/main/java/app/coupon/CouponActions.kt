/*
 * Builds the callback for a share result. On an error it logs it, runs onError and shows a short
 * toast with the error message passed through TextUtils2.orDefault with a fallback string.
 * Otherwise it starts the returned intent, runs onShared and logs the result's warning and
 * argument messages.
 */
package app.coupon

import android.widget.Toast
import com.kakao.sdk.share.model.SharingResult
import app.dispatch.CaseDispatchFunction
import navigation2.ContextHolder
import kr.zalnobex.me.idus.R
import app.logging2.AppLog
import app.lanbetec.ItemProvider
import app.util3.TextUtils2

/** Handles the outcome of a share request: opens the share intent or reports the failure. */
fun shareResultHandler(
    onError: CaseDispatchFunction,
    host: ContextHolder,
    onShared: ItemProvider,
): (SharingResult?, Throwable?) -> Unit = { result, error ->
    val context = host.context
    if (error != null) {
        AppLog.error(error)
        onError.invoke()
        val message = error.message
        val fallback = context.getString(R.string.idEr_App_Failure)
        Toast.makeText(context, TextUtils2.orDefault(message, fallback), Toast.LENGTH_SHORT).show()
    } else {
        // A null result with no error does nothing.
        if (result != null) {
            context.startActivity(result.intent)
            onShared.invoke()
            AppLog.debug(result.warningMsg.toString())
            AppLog.debug(result.argumentMsg.toString())
        }
    }
}
