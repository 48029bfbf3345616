package holders

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Shared callback whose use depends on [kind]; [target] holds the captured value.
 *
 * As a window-insets listener (kind 9, set on each activity's content view at creation) it keeps
 * the content clear of the system bars and display cutout under edge-to-edge drawing: left, top and
 * right take the bars' insets; the bottom takes [target] when it is an Int (the main screen passes
 * 0, its bottom navigation handles the bar itself), otherwise the larger of the navigation bar and
 * keyboard insets. The insets are passed on so child views can still read them.
 */
class CallbackAdapter(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
        val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
        val bottom = (target as? Int) ?: maxOf(bars.bottom, ime.bottom)
        v.setPadding(bars.left, bars.top, bars.right, bottom)
        return insets
    }
}
