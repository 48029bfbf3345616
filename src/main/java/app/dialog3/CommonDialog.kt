/*
 * Builds a general-purpose dialog on a transparent theme from a data-bound layout: constructor
 * arguments set the labels, visibility flags, an optional extra view, the second button's
 * background and text color, and three click callbacks, all before the content view is set. The
 * cancelable argument controls both back-press and outside-touch dismissal. show and dismiss are
 * guarded: show runs only while ActivityChecker reports the context alive, and exceptions from
 * either are logged through AppLog instead of propagating.
 */
package app.dialog3

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import app.binding2.ActionButtonsBindingBase as LayoutCommonDialogBinding
import app.dispatch.DialogOkCallback
import app.logging2.AppLog
import app.util.ActivityChecker
import kr.zalnobex.me.idus.R

class CommonDialog(
    context: Context,
    showThirdFlag: Boolean = false,
    thirdLabel: String? = "",
    contentTitle: CharSequence = "",
    contentBody: CharSequence = "",
    gravity: Int = 0x11,
    contentView: View? = null,
    showFirstFlag: Boolean = false,
    fourthLabel: String? = "",
    fifthLabel: String? = "",
    drawable: Drawable? = null,
    textColor: Int? = null,
    secondAction: (() -> Unit?)? = null,
    thirdAction: (() -> Unit?)? = null,
    cancelable: Boolean = true,
    showSecondFlag: Boolean = true

) : Dialog(context, R.style.DialogTheme_Transparent) {

    init {
        val binding = LayoutCommonDialogBinding.inflate(layoutInflater).apply {
            this.showThirdFlag = showThirdFlag
            this.showFirstFlag = showFirstFlag
            this.thirdLabel = thirdLabel
            this.showSecondFlag = showSecondFlag
            this.fifthLabel = fifthLabel
            this.fourthLabel = fourthLabel
            // Note the crossover: contentTitle fills secondLabel and contentBody fills firstLabel,
            // the label whose text view receives the gravity below.
            this.secondLabel = contentTitle
            this.firstLabel = contentBody
            // Center is the layout's own gravity, so only other values are applied
            if (gravity != 0x11) {
                firstText.gravity = gravity
            }
            // The first callback gets no caller action, while the second and third wrap the
            // caller's optional lambdas, which may be null.
            this.firstAction = DialogOkCallback(this@CommonDialog, 28, null)
            this.secondAction = DialogOkCallback(this@CommonDialog, 5, secondAction)
            this.thirdAction = DialogOkCallback(this@CommonDialog, 6, thirdAction)
            // The optional view is added into buttonFrame; the background and text color below are
            // left as the layout defines them when null.
            contentView?.let {
                buttonFrame.addView(it)
            }
            drawable?.let {
                secondButton.background = it
            }

            textColor?.let {
                secondButton.setTextColor(it)
            }
        }
        setContentView(binding.root)

        // Set after the content view; cancelable = false blocks both back press and an outside
        // tap.
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            AppLog.logError(e)
        }
    }

    override fun show() {
        try {
            // When the host is not alive the call does nothing, so callers get no dialog and no
            // error.
            if (ActivityChecker.isAlive(context)) {
                super.show()
            }
        } catch (e: Exception) {
            AppLog.logError(e)
        }
    }
}
