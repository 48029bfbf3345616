/*
 * Passes a click to the callback only when at least intervalMillis have passed since the last
 * click it passed on. Quicker clicks are dropped and do not reset the timer.
 */
package kr.jalveren.imagepicker.utils

import android.os.SystemClock
import android.view.View

internal class DebounceClickListener(
    private val intervalMillis: Long,
    private val callback: (View) -> Unit
) : View.OnClickListener {

    private var lastClickTime: Long = 0L

    override fun onClick(view: View) {
        val action = {
            callback(view)
        }
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < intervalMillis) {
            return
        }
        lastClickTime = now
        action()
    }
}
