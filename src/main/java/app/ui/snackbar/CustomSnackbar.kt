package app.ui.snackbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import app.binding2.SheetHeaderBinding
import app.click.ClickHandler
import app.support.wrapper.AccessibilityHelper
import app.util3.setVisible
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import kr.zalnobex.me.idus.R

class CustomSnackbar(
    container: View,
    message: String,
    anchorView: View? = null
) {

    val snackbar: Snackbar

    init {
        // Use the closest CoordinatorLayout, else the content view or the outermost FrameLayout.
        var suitableParent: ViewGroup? = null
        // The walk goes from the given view up through its parents until a parent is not a View.
        var current: View? = container
        while (current != null) {
            if (current is CoordinatorLayout) {
                suitableParent = current
                break
            }
            if (current is FrameLayout) {
                if (current.id == android.R.id.content) {
                    suitableParent = current
                    break
                }
                // A plain FrameLayout is remembered but the walk goes on, so the outermost one
                // wins if no better parent is found.
                suitableParent = current
            }
            current = current.parent as? View
        }
        // Throws when no CoordinatorLayout or FrameLayout is an ancestor of the container, or the
        // container itself.
        val targetContainer = requireNotNull(
            suitableParent
        ) { "No suitable parent found from the given view. Please provide a valid view." }
        val context = targetContainer.context
        val inflater = LayoutInflater.from(context)
        val attributes = context.obtainStyledAttributes(Snackbar.C)
        // Both styles must be defined for the newer layout; -1 means an attribute is missing.
        val buttonStyle = attributes.getResourceId(0, -1)
        val textViewStyle = attributes.getResourceId(1, -1)
        // The typed array is recycled once both ids have been read.
        attributes.recycle()
        val contentView = inflater.inflate(
            if (buttonStyle != -1 && textViewStyle != -1) {
                R.layout.mtrl_layout_snackbar_include
            } else {
                R.layout.design_layout_snackbar_include
            },
            targetContainer,
            false
        ) as SnackbarContentLayout
        val snackbar =
            Snackbar(context, targetContainer, contentView, contentView)
        val snackbarView = snackbar.getView()
        (snackbarView.getChildAt(0) as SnackbarContentLayout).messageView.text = message
        // An indefinite duration keeps the bar on screen until it is dismissed.
        snackbar.setDuration(Snackbar.LENGTH_INDEFINITE)
        this.snackbar = snackbar
        val content = snackbarView as? Snackbar.SnackbarLayout
        val binding = DataBindingUtil.inflate<SheetHeaderBinding>(
            LayoutInflater.from(container.context),
            R.layout.layout_custom_snackbar,
            null,
            false
        ).apply {
            subtitleText = message
            titleText = ""
            ivIcon.setVisible(false)
            onActionClick = ClickHandler(10, this@CustomSnackbar)
        }
        snackbar.setAnchorView(anchorView)
        content?.run {
            // The default content is cleared so that only the custom binding view is shown.
            removeAllViews()
            setPadding(0, 0, 0, 0)
            val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.apply {
                // All margins and padding are zeroed so the custom layout fills the bar edge to
                // edge.
                bottomMargin = 0
                leftMargin = 0
                rightMargin = 0
                topMargin = 0
            }
            this.layoutParams = layoutParams
            this.setBackgroundColor(context.getColor(android.R.color.transparent))
            addView(binding.root, 0)
        }
    }

    /**
     * Shows or queues the [CustomSnackbar].
     */
    fun show() {
        val bar = snackbar
        val manager = com.google.android.material.snackbar.g_2.b()
        val i = bar.k
        // An indefinite duration is kept as is; from Q onward, other durations follow the
        // accessibility timeout.
        val duration =
            if (i == Snackbar.LENGTH_INDEFINITE) i
            else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                AccessibilityHelper.getRecommendedTimeout(
                    bar.B,
                    i
                )
            } else i
        // All changes to the manager's records happen under its lock.
        synchronized(manager.a) {
            if (manager.c(bar.u)) {
                // Means that the snackbar is already available, update the duration inside the
                // Record entity.
                val snackbarRecorder = manager.c!!
                snackbarRecorder.b = duration
                // Record already available, so we can update the duration
                manager.b.removeCallbacksAndMessages(snackbarRecorder)
                manager.f(manager.c)
                return
            } else {
                if (manager.d != null &&
                    manager.d!!.a.get() === bar.u
                ) {
                    manager.d!!.b = duration
                } else {
                    // It's a new Snackbar, so it gets a new record.
                    manager.d = com.google.android.material.snackbar.g_2.c_2(
                        duration, bar.u
                    )
                }
                // When the current bar cannot be dismissed, the new record stays queued.
                if (manager.c == null || !manager.a(manager.c, 4 /* Snackbar dismissed via a
                      new Snackbar */)
                ) {
                    manager.c = null
                    // Show the next snackbar, if there is one.
                    val next = manager.d
                    if (next != null) {
                        manager.c = next
                        manager.d = null
                        val callback = next.a.get()
                        if (callback != null) {
                            callback.a()
                        } else {
                            // A record whose callback has been collected is dropped instead of
                            // shown.
                            manager.c = null
                        }
                    }
                    return
                }
            }
        }

    }


}
