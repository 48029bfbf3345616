package kr.zalnobex.me.idus.common.util

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.core.view.GestureDetectorCompat

/**
 * debounce 가 필요할 때 씀. 여러 번 클릭해도 한 번만 씀
 **/
class DebounceTouchListener(
    private val touchDetector: GestureDetectorCompat,
    private val singleTapAction: (() -> Unit)?,
    private val doubleTapAction: (() -> Unit)?
) : GestureDetector.SimpleOnGestureListener(), View.OnTouchListener {

    /**
     * Always consumes the event so the view keeps receiving the rest of the gesture for the
     * detector.
     */
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        touchDetector.onTouchEvent(event)
        return true
    }

    private var debounceJob: Job? = null

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // A new MainScope is created for each tap and never cancelled; the job field is what
        // blocks overlapping runs.
        debounce(MainScope()) {
            singleTapAction?.invoke()
        }
        return true
    }

    /**
     * Double taps are not debounced and run at once when an action is given.
     */
    override fun onDoubleTap(e: MotionEvent): Boolean {
        doubleTapAction?.invoke()
        return true
    }

    // 진행 중인 작업이 없을 때만 실행
    private fun debounce(scope: CoroutineScope, action: () -> Unit) {
        // A tap arriving while the launched action is pending, or within 600 ms after it, is dropped.
        if (debounceJob == null) {
            debounceJob = scope.launch {
                action()
                delay(600L)
                debounceJob = null
            }
        }
    }
}
