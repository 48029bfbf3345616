package androidx.activity

import ads.events.JsBridge
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import kr.zalnobex.me.idus.presentation.review.list.view.ReviewListActivity
import ly.img.android.pesdk.ui.activity.widgets.buttons.GalleryButton

/**
 * Runnable whose behaviour is chosen by type; param must match the cast in that branch.
 */
class l_2(val type: Int, val param: Any?) : Runnable {
    override fun run() {
        when (type) {
            // Not handled: androidx.activity's own lambda (internal class).
            0 -> Unit
            // Not handled: the Facebook SDK's own codeless-events lambda.
            1 -> Unit
            // Kinds 2 (PopupHost.state.popup.listener.notifyChanged()) and 3 (PopupScheduler: pending = null;
            // schedule()) are not handled: nothing builds them (app/popup holds only Compose popup internals).
            // Kind 4 is not handled here: weldatro.WeldaTroViewHolder, its only builder, does the WeldaTro list's impression hand-off.
            5 -> {
                (param as RecyclerView).scrollToPosition(0)
            }
            // Not handled: media3's own analytics-collector release lambda.
            6 -> Unit
            // Kind 7 (CategoryProductListActivity: scrollListener.reset() and slide binding.sortLayout back in) is not handled;
            // the screen's generated CategoryBinding has no sortLayout and nothing builds kind 7.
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
            // Not handled: media3 exoplayer's own audio sink lambda (internal class).
            10 -> Unit
            // Kind 11 ((param as PlaybackController).update()) is not handled; the app's player controller has no update()
            // and nothing builds kind 11 (it reads like media3 ui's progress-update runnable).
            // Kind 12 (SearchBar.setNeedFocus(true)) is not handled; no search bar has that member, nothing builds it.
            // Not handled: CameraX's own surface-output release lambda (posted by its SurfaceOutput case).
            13 -> Unit
            14 -> {
                val activity = param as JsBridge
                // Result code 0 is Activity.RESULT_CANCELED.
                activity.activity.setResult(0)
                activity.activity.finish()
            }
            // Kind 15 (ArtistProductFragment: scrollListener.reset()) is not handled; nothing builds it.
            // Not handled: CameraX core's own lambda (internal class).
            else -> Unit
        }
    }
}
