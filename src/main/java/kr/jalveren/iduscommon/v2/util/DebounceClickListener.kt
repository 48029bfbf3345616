/*
 * Runs the action only when at least intervalMillis have passed since the last accepted click,
 * measured on the elapsed-realtime clock.
 */
package kr.jalveren.iduscommon.v2.util

import android.os.SystemClock
import android.view.View

class DebounceClickListener(
    private val intervalMillis: Long,
    private val action: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime: Long = 0L

    override fun onClick(view: View) {
        val currentTime = SystemClock.elapsedRealtime()
        // With a 500 ms interval, clicks at 1000, 1300 and 1600 ms run the action at 1000 and 1600
        // only, because a rejected click does not move lastClickTime.
        if (currentTime - lastClickTime < intervalMillis) return
        lastClickTime = currentTime
        action(view)
    }


}
