// Used by CameraPreviewActivity.
package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A yes/no question shown over a screen: [show] lays a dimmed layer with the title, the message
 * and two buttons over the given root view. Either button, or a tap on the dimmed area (a "no"),
 * removes the popup and reports the answer to the listener.
 */
class ConfirmPopupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var listener: ((Boolean) -> Unit)? = null

    /** Sets who receives the answer: true for the confirm button, false otherwise. */
    fun setListener(listener: (Boolean) -> Unit): ConfirmPopupView {
        this.listener = listener
        return this
    }

    /**
     * Shows the popup over [root], which has to be a [ViewGroup] (or sit in one); returns this
     * popup.
     */
    fun show(root: View, title: String, message: String, confirmText: String, cancelText: String): ConfirmPopupView {
        removeAllViews()
        setBackgroundColor(DIM_COLOR)
        isClickable = true
        setOnClickListener { answer(false) }

        val density = resources.displayMetrics.density
        val padding = (24 * density).toInt()
        val box = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(padding, padding, padding, padding / 2)
            // Taps inside the box do not count as a tap on the dimmed area.
            isClickable = true
        }
        box.addView(TextView(context).apply {
            text = title
            textSize = 18f
            setTextColor(Color.BLACK)
        })
        box.addView(TextView(context).apply {
            text = message
            setPadding(0, padding / 2, 0, padding / 2)
        })
        val buttons = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.END
        }
        buttons.addView(Button(context).apply {
            text = cancelText
            setOnClickListener { answer(false) }
        })
        buttons.addView(Button(context).apply {
            text = confirmText
            setOnClickListener { answer(true) }
        })
        box.addView(buttons)

        val margin = (32 * density).toInt()
        addView(box, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER).apply {
            setMargins(margin, 0, margin, 0)
        })

        val container = (root as? ViewGroup) ?: (root.parent as ViewGroup)
        container.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return this
    }

    /** Closes the popup and reports [yes] to the listener, as its buttons do. */
    fun answer(yes: Boolean) {
        (parent as? ViewGroup)?.removeView(this)
        listener?.invoke(yes)
    }

    companion object {
        private val DIM_COLOR = Color.argb(128, 0, 0, 0)
    }
}
