/*
 * Wraps a cancelable progress dialog that has a transparent window, a message text and a Lottie
 * animation. The constructor builds the dialog and looks up both views. show() then fills in the
 * message, starts the animation and displays the dialog, unless the owning activity is finishing.
 */
package app.nid.progress

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.lottie.LottieAnimationView
import androidx.appcompat.app.AppCompatDialog
import kr.zalnobex.me.idus.R

class NidProgressDialog(val context: Context) {

    val dialog: AppCompatDialog =
        AppCompatDialog(context, 0)

    val messageView: AppCompatTextView?
    val animationView: LottieAnimationView?

    init {
        dialog.apply {
            setCancelable(true)
            window?.let { window ->
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            setContentView(R.layout.nid_progress_dialog)
        }

        // These lookups must come after setContentView, because before it the dialog has no views
        // to find.
        messageView = dialog.findViewById(R.id.nid_progress_dialog_message)
        animationView = dialog.findViewById(R.id.nid_progress_dialog_animation)
    }

    fun show() {
        val message = context.resources.getString(R.string.naveroauthlogin_string_getting_token)

        (context as? Activity)?.isFinishing?.let {
            // Only an Activity context is checked: a finishing activity gets no dialog, and any
            // other kind of context always shows it.
            if (it) return
        }

        messageView?.text = message
        animationView?.playAnimation()

        dialog.show()
    }
}
