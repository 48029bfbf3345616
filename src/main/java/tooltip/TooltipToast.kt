package tooltip

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon

/**
 * A short message shown like a toast, but as a tooltip over [anchor] (the gift card
 * recommendation screen shows the selection-limit message over its selection bar).
 * [root] is the screen's root view: its context builds the tooltip and its activity's lifecycle
 * takes it down; [width] is the tooltip's width in dp. Like a short toast, it goes away by itself.
 */
class TooltipToast(
    private val root: View,
    private val message: String,
    private val anchor: View,
    private val width: Int
) {

    fun show() {
        val context = root.context
        val balloon = Balloon.Builder(context)
            .setText(message)
            .setWidth(width)
            .setArrowOrientation(ArrowOrientation.BOTTOM)
            .setLifecycleOwner(context as? LifecycleOwner)
            .setDismissWhenTouchOutside(true)
            .setAutoDismissDuration(SHORT_DURATION_MS)
            .build()
        balloon.showAlignTop(anchor)
    }

    private companion object {
        /** How long a short toast stays on screen. */
        const val SHORT_DURATION_MS = 2000L
    }
}
