package layoutobserver

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Reports whether the soft keyboard is shown over [view]'s window, in the way of
 * user.session.KeyboardHeightDetector: the visible frame height measured on the first layout is
 * the baseline, and a smaller visible height means the keyboard is shown. The listener is told
 * only when that flips. Registered on [view] at construction; the owner removes
 * [globalLayoutListener] from the view's tree observer when the view goes away.
 */
class LayoutObserver(val view: View?) {

    private var listener: ((isKeyboardShown: Boolean) -> Unit)? = null

    private var keyboardShown = false

    private val baselineHeight by lazy { visibleHeight() }

    val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val observer = view?.viewTreeObserver
        if (observer != null && observer.isAlive) {
            val shown = baselineHeight - visibleHeight() > 0
            if (shown != keyboardShown) {
                keyboardShown = shown
                listener?.invoke(shown)
            }
        }
    }

    init {
        view?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
    }

    /** Sets the listener that is told each time the keyboard is shown or hidden. */
    fun bind(listener: (isKeyboardShown: Boolean) -> Unit) {
        this.listener = listener
    }

    private fun visibleHeight(): Int {
        val rect = Rect()
        view?.getWindowVisibleDisplayFrame(rect)
        return rect.bottom - rect.top
    }
}
