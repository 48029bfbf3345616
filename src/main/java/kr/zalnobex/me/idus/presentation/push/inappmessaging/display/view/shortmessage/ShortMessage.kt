/*
 * Shows an in-app message as a top banner in a separate window that is added to the activity's
 * WindowManager. show inflates the binding, adds its root as a non-focusable attached-dialog
 * window, pushes the container down by the top of the visible display frame, and wires up swipe,
 * click and the slide-in. A click tracks the message, opens its scheme and closes the banner.
 * dismiss removes the window at once, or first slides the container up while fading it out. The
 * shared binding is null until show sets it, and removeView calls the callback stored by
 * setDismissCallback only after the window is removed.
 */
package kr.zalnobex.me.idus.presentation.push.inappmessaging.display.view.shortmessage

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.LayoutInAppMessageShortBinding
import app.logging2.AppLog.logError
import app.tracking.MessageClickTracker
import app.util3.setVisible
import kr.zalnobex.me.idus.presentation.push.inappmessaging.MessageClickType
import kr.zalnobex.me.idus.scheme.DeepLinkHandler
import app.swipe.SwipeDismissTouchListener
import app.util3.setInvisible
import app.util3.toBooleanOrFalse
import inappmessage.InAppMessageViewModel
import kr.zalnobex.me.idus.R
import inapp.presenter.InAppMessagePresenter
import app.model.setThrottledClickListener

class ShortMessage(val activity: Activity, val inAppMessage: InAppMessageViewModel) : InAppMessagePresenter {
    override fun getMessage(): InAppMessageViewModel = inAppMessage

    /**
     * A null binding or root gives a null isShown, which maps to false, so the banner counts as
     * not showing before show has run.
     */
    override fun isShowing(): Boolean = binding?.root?.isShown.toBooleanOrFalse()

    /**
     * A fixed value for every message; no code here reads it.
     */
    override fun getDisplayDuration(): Long = 6L

    /**
     * Set once by show and read by dismiss, removeView and isShowing; it is not cleared after
     * removal.
     */
    private var binding: LayoutInAppMessageShortBinding? = null

    /**
     * Invoked only from removeView, after removeViewImmediate returns without throwing.
     */
    private var onDismiss: (() -> Unit)? = null

    override fun setDismissCallback(onDismiss: (() -> Unit)?) {
        this.onDismiss = onDismiss
    }

    override fun show() {
        try {
            binding = LayoutInflater.from(activity)
                    .let { layoutInflater ->
                        LayoutInAppMessageShortBinding.inflate(layoutInflater)
                    }
                    .apply {
                        // Binds the layout's data variable to this message, so the layout fills
                        // its views from it.
                        item = inAppMessage
                    }

            // The window is full width and only as tall as the banner. NOT_FOCUSABLE and
            // NOT_TOUCH_MODAL let touches outside it reach the activity below. LAYOUT_IN_SCREEN
            // and NO_LIMITS place it relative to the whole screen, which is why the status-bar
            // offset is added to the margin further down. TRANSLUCENT lets see-through parts show
            // the activity.
            val params: WindowManager.LayoutParams = WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    PixelFormat.TRANSLUCENT)

            params.gravity = Gravity.TOP
            // Turns off the system window animation, so slideIn is the only entry motion.
            params.windowAnimations = 0

            val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager

            windowManager.addView(binding?.root, params)

            binding?.container?.let { cl ->
                val marginLayoutParams = cl.layoutParams as ViewGroup.MarginLayoutParams
                // The layout's own top margin is kept, and the display-frame offset is added on
                // top of it.
                val topMargin = marginLayoutParams.topMargin

                // If the lookup below throws, r.top stays 0 and the margin keeps its layout value.
                val r = Rect()

                try {
                    val decorView = activity.window.decorView
                    val viewRoot = decorView.rootView

                    val location = IntArray(2)
                    viewRoot.getLocationOnScreen(location)

                    val top = location[1]

                    decorView.getWindowVisibleDisplayFrame(r)

                    // Converts the visible frame's top from screen coordinates to the root view's.
                    // For example, a frame top of 72 with the root at screen y 0 adds 72; with the
                    // root at y 72 it adds 0.
                    r.top -= top
                } catch (e: java.lang.Exception) {
                    logError(e)
                }

                marginLayoutParams.topMargin = topMargin + r.top
                cl.layoutParams = marginLayoutParams

                // A swipe closes the banner with dismiss(false), so the window is removed without
                // the fade-up animation.
                SwipeDismissTouchListener(cl) {
                    dismiss(false)
                }

                // The container is hidden and the slide is posted, so the slide runs after layout,
                // when rootView.height is measured.
                cl.setInvisible(true)
                cl.post { slideIn(cl) }

                cl.setThrottledClickListener { onMessageClick() }
            }
        } catch (e: Exception) {
            logError(e)
        }
    }

    /**
     * The banner's entry: it starts one full
     * root-view height above its place and slides down to 0 over 500 ms, so it enters from the top.
     */
    private fun slideIn(obj: Any) {
        val layout = obj as ConstraintLayout
        // Example: a root height of 1920 px starts the banner at translationY -1920, and it
        // animates to 0.
        layout.translationY = -1.0f * layout.rootView.height.toFloat()
        ObjectAnimator.ofFloat(
            layout,
            View.TRANSLATION_Y,
            0.0f
        ).apply {
            // The animator keeps its default interpolator.
            duration = 500
            start()
        }
        // The container is shown only after the offset is applied and the animator has started, so
        // it appears off-screen and not in its final place.
        layout.setVisible(true)
    }

    /**
     * The banner's click: the click is tracked, then the link opened, then the message closed;
     * closing first could drop the activity used for the link.
     */
    private fun onMessageClick() {
        MessageClickTracker.track(inAppMessage, MessageClickType.ALL)
        DeepLinkHandler.openUri(activity, inAppMessage.scheme)
        dismiss(false)
    }

    /**
     * With animated set, the container moves up by its own height while it fades to 0 alpha, and
     * the window is removed in onAnimationEnd. Without it, the window is removed at once. Any
     * exception still leads to removal.
     */
    override fun dismiss(animated: Boolean) {
        try {
            if (animated) {
                binding?.container?.let {
                    // Example: a container 180 px high ends at translationY -180 with alpha 0.
                    ObjectAnimator.ofPropertyValuesHolder(
                            it,
                            PropertyValuesHolder.ofFloat(
                                    View.TRANSLATION_Y,
                                    -it.height.toFloat()
                            ),
                            PropertyValuesHolder.ofFloat(
                                    View.ALPHA,
                                    0f
                            )
                    ).apply {
                        interpolator = AccelerateDecelerateInterpolator()

                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animation: Animator) {}

                            override fun onAnimationCancel(animation: Animator) {}

                            override fun onAnimationStart(animation: Animator) {}

                            override fun onAnimationEnd(animation: Animator) {
                                removeView()
                            }
                        })

                        start()
                    }
                }
            } else {
                removeView()
            }
        } catch (e: Exception) {
            // Removal comes before logging, so a failure during the animation setup does not leave
            // the window on screen.
            removeView()

            logError(e)
        }
    }

    /**
     * removeViewImmediate detaches the window synchronously. If it throws, the error is logged and
     * onDismiss is not called.
     */
    fun removeView() {
        try {
            val windowManager =
                    activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.removeViewImmediate(binding?.root)

            onDismiss?.invoke()
        } catch (e: Exception) {
            logError(e)
        }
    }
}
