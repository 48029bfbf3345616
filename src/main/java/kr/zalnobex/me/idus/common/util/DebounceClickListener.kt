/*
 * Drops clicks that arrive sooner than intervalMillis after the last accepted click, measured with
 * elapsedRealtime.
 */
package kr.zalnobex.me.idus.common.util

import android.os.SystemClock
import android.view.View

class DebounceClickListener(
    private val intervalMillis: Long = 500L,
    private val action: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentClickTime = SystemClock.elapsedRealtime()

        // With 500 ms: a click at 1000 runs, at 1300 is dropped, at 1500 runs.
        if (currentClickTime - lastClickTime >= intervalMillis) {
            lastClickTime = currentClickTime
            action(v)
        }
    }
}
