/*
 * Click listener that forwards a click to the callback only after at least intervalMillis has
 * passed since the last forwarded click. It measures time with the monotonic elapsedRealtime
 * clock.
 */
package app.model

import android.os.SystemClock
import android.view.View
import callback.Callback

class DebouncedClickListener(
    private val intervalMillis: Long,
    private val action: Callback<View?, Unit>
) : View.OnClickListener {
    private var lastClickTime: Long = 0L
    override fun onClick(view: View?) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < intervalMillis) {
            return
        }
        lastClickTime = now
        action.invoke(view)
    }
}
