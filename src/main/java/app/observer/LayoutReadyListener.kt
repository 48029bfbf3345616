/*
 * Global-layout callback that waits until the constraint layout has nonzero width and height, then
 * detaches itself and posts ComposeSetupRunnable to the content layout.
 */
package app.observer

import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity

// Sets up the compose content once the layout has been measured.
class LayoutReadyListener(
    val view: ConstraintLayout,
    val activity: ProductDetailActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            // Removing the listener first stops later layout passes from posting the setup again.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            activity.binding.contentLayout.post(ComposeSetupRunnable(activity))
        }
    }
}
