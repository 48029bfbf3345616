/*
 * Inflates an error dialog into itself and routes clicks on both the agree button and the
 * background to one handler, which reports acceptance to the listener and then detaches the view.
 * show fills in the title and content, attaches to the given root and fades in over 300 ms. It
 * ignores repeated calls until the popup is dismissed. Both listener setters return this for
 * chaining.
 */
package ly.img.android.pesdk.ui.widgets

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import ly.img.android.pesdk.ui.R

class ErrorPopupView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    private var listener: Listener? = null

    private var viewGroup: ViewGroup? = null

    /**
     * Notifies before detaching, so the listener runs while the popup is still attached.
     */
    private val agreeClick: View.OnClickListener = View.OnClickListener {
        listener?.onConfirmPopupResult(true)
        dismiss()
    }

    init {
        val viewGroup = inflate(context, R.layout.imgly_popup_error_dialog, this)
        viewGroup.findViewById<View>(R.id.agreeButton)?.setOnClickListener(agreeClick)
        viewGroup.findViewById<View>(R.id.notificationBackground)?.setOnClickListener(agreeClick)
    }

    fun setListener(listener: Listener?): ErrorPopupView {
        this.listener = listener
        return this
    }

    fun show(title: String, content: String, rootView: View) {
        if (viewGroup == null) {
            // Throws ClassCastException if rootView is not a ViewGroup.
            val viewGroup = rootView as ViewGroup

            findViewById<TextView>(R.id.titleText)?.text = title
            findViewById<TextView>(R.id.contentText)?.text = content

            id = R.id.confirmDialogId
            viewGroup.addView(this)

            // This reference is both the shown flag checked above and the parent that dismiss
            // removes from.
            this.viewGroup = viewGroup

            alpha = 0f
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(ObjectAnimator.ofFloat(this, "alpha", alpha, 1f))
            animatorSet.duration = 300L
            animatorSet.start()
        }
    }


    /**
     * Wraps the lambda in a Listener, replacing any listener set before.
     */
    fun setListener(listener: (accepted: Boolean) -> Unit) = apply {
        this@ErrorPopupView.listener = object : Listener {
            override fun onConfirmPopupResult(accepted: Boolean) = listener(accepted)
        }
    }

    private fun dismiss() {
        viewGroup?.removeView(this)
        // Clearing the reference lets a later show attach the popup again.
        viewGroup = null
    }

    interface Listener {
        fun onConfirmPopupResult(accepted: Boolean)
    }
}
