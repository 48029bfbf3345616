package app.util3

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.core.view.ViewPropertyAnimatorListener

/**
 * With eventKind 0, handler runs on start and data runs on end; both must be functions. Any other
 * kind casts handler to ViewPropertyAnimatorListener and data to a View.
 */
class SwitchingAnimatorListener(
    private val handler: Any?,
    private val eventKind: Int,
    private val data: Any?,
    ) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        when (eventKind) {
            0 -> (handler as Function0<Unit>)()
            else -> (handler as ViewPropertyAnimatorListener).onAnimationStart(data as View)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (eventKind) {
            0 -> (data as Function0<Unit>)()
            else -> (handler as ViewPropertyAnimatorListener).onAnimationEnd(data as View)
        }
    }

    /**
     * Only kind 1 forwards a cancel; kind 0 relies on the adapter default.
     */
    override fun onAnimationCancel(animation: Animator) {
        when (eventKind) {
            1 -> (handler as ViewPropertyAnimatorListener).onAnimationCancel(data as View)
            else -> super.onAnimationCancel(animation)
        }
    }
}
