package androidx.activity

import ads.events.JsBridge
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.anim.ViewTask
import app.callbacks.IndexedAction
import app.fragment.lazy.ArtistProductFragment
import app.interpolator.AnimInterpolator
import app.player.PlaybackController
import app.popup.PopupHost
import app.popup.PopupScheduler
import weldatro.WeldaTroItem
import app.search.SearchBar
import app.util3.SwitchingAnimatorListener
import app.util3.isVisible
import com.google.android.material.appbar.AppBarLayout
import kr.zalnobex.me.idus.presentation.category.product.view.CategoryProductListActivity
import kr.zalnobex.me.idus.presentation.review.list.view.ReviewListActivity
import ly.img.android.pesdk.ui.activity.widgets.buttons.GalleryButton

/**
 * Runnable whose behaviour is chosen by type; param must match the cast in that branch.
 */
class l_2(val type: Int, val param: Any?) : Runnable {
    override fun run() {
        when (type) {
            // Dropped (decision e): androidx.activity's own lambda (internal class).
            0 -> Unit
            // Dropped (decision e): the Facebook SDK's own codeless-events lambda.
            1 -> Unit
            2 -> {
                (param as PopupHost).state.popup?.let { it.listener.notifyChanged() }
            }
            3 -> {
                val obj = param as PopupScheduler
                // Clears the pending reference before scheduling again so schedule sees no pending
                // task.
                obj.pending = null
                obj.schedule()
            }
            4 -> {
                val tracker = (param as WeldaTroItem).tracker
                tracker.listImpressionLogger.replaceObjects(tracker.impressionLogData, tracker.exposureTracker, tracker.enabled)
            }
            5 -> {
                (param as RecyclerView).scrollToPosition(0)
            }
            // Dropped (decision e): media3's own analytics-collector release lambda.
            6 -> Unit
            7 -> {
                val activity = param as CategoryProductListActivity
                activity.scrollListener.reset()
                // The sort bar is animated back into place only if it is hidden; a visible one is
                // left alone.
                if (!activity.binding.sortLayout.container.isVisible) {
                    val view = activity.binding.sortLayout.container
                    val showAction = ViewTask(22, view)
                    val interpolator = AnimInterpolator()
                    val endAction = IndexedAction(8)
                    // Cancels any running animation so the new one starts from the current
                    // position.
                    view.animate().cancel()
                    view.animate().translationY(0.0f).setInterpolator(interpolator).setDuration(200).setListener(SwitchingAnimatorListener(showAction, 0, endAction))
                    return
                }
                return
            }
            8 -> {
                val view = param as ReviewListActivity
                val header = view.binding.appbar
                val layoutParams = header.getLayoutParams() as? CoordinatorLayout.LayoutParams
                val behavior = layoutParams?.behavior
                val appBarBehavior = behavior as? AppBarLayout.Behavior
                if (appBarBehavior != null) {
                    // The header's top offset, clamped between minus the total scroll range and 0,
                    // so the app bar never scrolls past its limits.
                    val scroll = (-view.binding.layoutHeader.root.getTop()).coerceIn(-view.binding.appbar.getTotalScrollRange(), 0)
                    // With no offset helper yet, the behavior stores the value to apply later.
                    appBarBehavior.setTopAndBottomOffset(scroll)
                    return
                }
                return
            }
            9 -> {
                (param as GalleryButton).loadNewestImage()
            }
            // Dropped (decision e): media3 exoplayer's own audio sink lambda (internal class).
            10 -> Unit
            11 -> {
                (param as PlaybackController).update()
            }
            12 -> {
                (param as SearchBar).setNeedFocus(true)
                return
            }
            // Dropped (decision e): CameraX's own surface-output release lambda (posted by its SurfaceOutput case).
            13 -> Unit
            14 -> {
                val activity = param as JsBridge
                // Result code 0 is Activity.RESULT_CANCELED.
                activity.activity.setResult(0)
                activity.activity.finish()
            }
            15 -> {
                (param as ArtistProductFragment).scrollListener.reset()
                return
            }
            // Dropped (decision e): CameraX core's own lambda (internal class).
            else -> Unit
        }
    }
}
