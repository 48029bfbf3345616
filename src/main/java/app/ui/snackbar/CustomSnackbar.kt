package app.ui.snackbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import app.binding2.SheetHeaderBinding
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
        // Snackbar.make inflates the content layout that fits the theme (the newer one when both
        // snackbar button and text styles are set) into the parent found above.
        val snackbar =
            Snackbar.make(targetContainer, message, Snackbar.LENGTH_INDEFINITE)
        val snackbarView = snackbar.getView()
        ((snackbarView as ViewGroup).getChildAt(0) as SnackbarContentLayout).messageView.text = message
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
            icon.setVisible(false)
            onActionClick = { this@CustomSnackbar.snackbar.dismiss() }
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
        // The bar's manager shows it at once or queues it behind the current one; durations other
        // than LENGTH_INDEFINITE follow the accessibility timeout from Q onward.
        snackbar.show()
    }

}
