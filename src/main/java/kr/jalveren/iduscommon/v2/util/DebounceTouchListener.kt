/*
 * Forwards every touch event to the gesture detector and consumes it. A confirmed single tap runs
 * its action at most once per 600 ms, while each double tap runs its action.
 */
package kr.jalveren.iduscommon.v2.util

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DebounceTouchListener(
    private val gestureDetector: GestureDetectorCompat,
    private val singleTapAction: (() -> Unit)?,
    private val doubleTapAction: (() -> Unit)?

) : GestureDetector.SimpleOnGestureListener(), View.OnTouchListener {
    private var debounceJob: Job? = null


    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // Each tap gets a new Main-dispatcher scope, so only the shared debounceJob field links
        // taps; a single tap that arrives while it is non-null is dropped.
        CoroutineScope(SupervisorJob() + Dispatchers.Main).run {
            // further single taps are ignored until the running job has finished its delay
            if (debounceJob == null) {
                debounceJob = launch {
                    singleTapAction?.invoke()
                    delay(600L)
                    debounceJob = null
                }
            }
        }
        return true
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // Returning true consumes each event, so the view's own touch and click handling never
        // receives it.
        gestureDetector.onTouchEvent(event)
        return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        doubleTapAction?.invoke()
        return true
    }
}
