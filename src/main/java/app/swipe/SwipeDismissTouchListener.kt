/*
 * Makes a view draggable sideways for swipe-to-dismiss. It installs itself as the view's touch
 * listener on construction and lets the fling detector act first. Otherwise the view moves and
 * fades with the finger, then springs back on release. A short, nearly still touch is turned into
 * a click.
 */
package app.swipe

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.GestureDetectorCompat
import app.ui.magazine.DimensionUtils
import kotlin.math.abs

class SwipeDismissTouchListener(
    val target: View,
    val onDismissCallback: () -> Unit
) : View.OnTouchListener {
    private var lastX: Float = 0f
    private var downX: Float = 0f
    private var downY: Float = 0f
    private var downTime: Long = 0
    private var viewWidthHalf: Float = 0f

    private val touchSlop: Float
    private val gestureDetector =
        GestureDetectorCompat(target.context, SwipeDismissGestureListener(target.context, target, onDismissCallback))

    init {
        touchSlop = DimensionUtils.dpToPxFloat(target.context, 10f)
        target.setOnTouchListener(this)
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // When the detector reports an event handled, such as the ACTION_UP of a dismissing fling,
        // the snap-back below is skipped for that event.
        if (gestureDetector.onTouchEvent(event)) return true

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX
                viewWidthHalf = view.width / 2f
                downTime = System.currentTimeMillis()
                downX = event.x
                downY = event.y
            }

            MotionEvent.ACTION_UP -> {
                val upTime: Long = System.currentTimeMillis()
                // 발생된 스크롤 시간 체크
                if (upTime - downTime < 200) {
                    if (abs(event.x - downX) < touchSlop &&
                        abs(event.y - downY) < touchSlop
                    ) {
                        //-- 클릭으로 판정, 클릭 리스너 확인
                        view.performClick()
                    }
                }
                // Every release not taken by the fling detector animates back to the resting
                // position at full opacity.
                val transX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f)
                val alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 1f)
                val animator: Animator =
                    ObjectAnimator.ofPropertyValuesHolder(view, transX, alpha)
                animator.interpolator = AccelerateDecelerateInterpolator()
                animator.start()
            }

            MotionEvent.ACTION_MOVE -> {
                val rawX = event.rawX
                val diffX: Float = rawX - lastX
                view.translationX = view.translationX + diffX
                // Alpha falls linearly with the distance moved: 0.5 at half the width and 0 at the
                // full width.
                view.alpha = 1 - (abs(view.translationX) / viewWidthHalf) * 0.5f
                view.invalidate()
                lastX = rawX
            }
        }
        // The event is always consumed, so the view's own touch handling never runs. Clicks come
        // only from performClick above.
        return true
    }
}
