/*
 * A text view that slides in when it is shown and hides itself six seconds later, sliding out when
 * it is gone. Each VISIBLE notification starts a timer on the io scheduler and delivers the result
 * on the main thread, where it sets the view to GONE. That GONE change then plays the slide-out
 * animation. The timers share one composite, which is cleared on detach. Inside a
 * CoordinatorLayout, the view supplies a NudgeBehavior.
 */
package kr.zalnobex.me.idus.v2.main.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kr.jalveren.iduscommon.v2.behavior.NudgeBehavior
import kr.zalnobex.me.idus.R

class AutoHideTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs, DEFAULT_FLAGS), CoordinatorLayout.AttachedBehavior {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    // Disposed when view is detached from window
    val compositeDisposable = CompositeDisposable()

    override fun getBehavior(): CoordinatorLayout.Behavior<*> {
        return NudgeBehavior(context, null)
    }

    /**
     * Android also calls this when an ancestor's visibility changes. In that case changedView is
     * the ancestor and gets the animation, while the timer still hides this view.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        when (visibility) {
            View.VISIBLE -> {
                changedView.animation =
                    AnimationUtils.loadAnimation(context, R.anim.slide_in_down)
                // Each call starts its own timer without cancelling earlier ones, so the oldest
                // pending timer decides when the view hides.
                Maybe.timer(6, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { this.visibility = View.GONE }
                    .addTo(compositeDisposable)
            }
            View.GONE -> {
                changedView.animation =
                    AnimationUtils.loadAnimation(context, R.anim.slide_out_up)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After dispose, the composite disposes anything added later, so a view that is reattached
        // no longer auto-hides.
        // Clearing instead only cancels the pending timers and keeps the composite usable.
        compositeDisposable.clear()
    }
}
