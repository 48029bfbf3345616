/*
 * Replaces the WebView's JavaScript alert and confirm boxes with app dialogs and settles each
 * JsResult from the user's choice. A non-null message is handled here and returns true, while a
 * null message falls back to WebChromeClient's default handling.
 */
package ads.events

import android.content.Context
import android.content.DialogInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import app.collect.DialogUtils
import app.dispatch.DialogClickDispatcher
import app.response.ConfirmClickListener
import app.response.DialogButtonClickListener
import dialog.DialogBuilder
import dialog.DialogButton
import kr.zalnobex.me.idus.R

class DialogChromeClient(val context: Context) : WebChromeClient() {
    override fun onJsAlert(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        if (message != null) {
            val context = context
            var cancelButton = DialogButton("", DialogButtonClickListener(6))
            val positiveButton = DialogButton(context.getString(R.string.id_000_ok1), ConfirmClickListener(3,result))

            // Show only positive button.
            if (positiveButton.label.isNotEmpty() || cancelButton.label.isEmpty()) {
                cancelButton = positiveButton
            }

            val builder = AlertDialog.Builder(context)
            builder.setTitle("")
            builder.setMessage(message)
            builder.setCancelable(true)
            // Dismissing the alert with back or an outside touch cancels the JsResult, so the page
            // script gets an answer even without a button press.
            builder.setOnCancelListener { result?.cancel() }
            val positiveText = cancelButton.label
            val positiveListener = cancelButton.listener
            builder.setNegativeButton(positiveText, positiveListener)
            DialogUtils.show(builder.create())
            return true
        }
        return super.onJsAlert(view, url, message, result)
    }

    override fun onJsConfirm(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult
    ): Boolean {
        if (message != null) {
            val context = context
            val builder = DialogBuilder(context)
            builder.title = message

            // OK hands the result to DialogClickDispatcher, while Cancel and dismissal both cancel
            // it, which makes the page's confirm() return false.
            builder.positiveButton =
                builder.createButton(R.color.gray_scale01, context.getString(R.string.id_052_ok2), DialogClickDispatcher(6,result))

            // 닫기,취소 버튼
            builder.negativeButton =
                builder.createButton(R.color.colorPrimary, context.getString(R.string.id_056_cancle2), DialogInterface.OnClickListener { dialogInterface, _ -> cancelJsDialog(dialogInterface, result) })
            val dialog = builder.buildDialog()
            dialog.setOnCancelListener { result.cancel() }
            DialogUtils.show(dialog)
            return true
        }
        return super.onJsConfirm(view, url, message, result)
    }

    // Moved here from app.ui.dialog2.DialogClickListener kind 2 (built only here).
    private fun cancelJsDialog(dialogInterface: DialogInterface, target: Any?) {
        val jsResult = target as JsResult?
        if (jsResult != null) {
            jsResult.cancel()
        }
        dialogInterface.dismiss()
    }
}
