package androidx.activity

import ads.events.JsBridge
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.f_2
import app.analytics.PlaybackAnalyticsCollector
import app.anim.ViewTask
import app.callbacks.IndexedAction
import app.fragment.lazy.ArtistProductFragment
import app.interpolator.AnimInterpolator
import app.lifecycle.ScopedTask
import app.player.PlaybackController
import app.popup.PopupHost
import app.popup.PopupScheduler
import weldatro.WeldaTroItem
import app.search.SearchBar
import app.util3.SwitchingAnimatorListener
import app.util3.isVisible
import com.facebook.appevents.codeless.CodelessManager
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
            0 -> {
                m_2.a(param as m_2)
            }
            1 -> {
                CodelessManager.a(param as String)
            }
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
            6 -> {
                val obj = param as PlaybackAnalyticsCollector
                val eventInfo = obj.currentEventInfo()
                obj.sendEvent(eventInfo, 1028, f_2(eventInfo))
                obj.listeners.release()
            }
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
                val header = view.binding.appBar
                val layoutParams = header.getLayoutParams() as? CoordinatorLayout.LayoutParams
                val behavior = layoutParams?.behavior
                val appBarBehavior = behavior as? AppBarLayout.Behavior
                if (appBarBehavior != null) {
                    // The header's top offset, clamped between minus the total scroll range and 0,
                    // so the app bar never scrolls past its limits.
                    val scroll = (-view.binding.header.getTop()).coerceIn(-view.binding.appBar.getTotalScrollRange(), 0)
                    // With no offset helper yet, the behavior stores the value to apply later.
                    appBarBehavior.setTopAndBottomOffset(scroll)
                    return
                }
                return
            }
            9 -> {
                (param as GalleryButton).loadNewestImage()
            }
            10 -> {
                val audio = param as androidx.media3.exoplayer.audio.e_2
                // Acts only once the counter reaches 300000, then sets the flag and restarts the
                // count at zero.
                if (audio.a0 >= 300000L) {
                    audio.n.`this$0`.B1 = true
                    audio.a0 = 0L
                    return
                }
                return
            }
            11 -> {
                (param as PlaybackController).update()
            }
            12 -> {
                (param as SearchBar).setNeedFocus(true)
                return
            }
            13 -> {
                val wrapper = param as ScopedTask
                // Releases at most once; a released wrapper is left as is.
                if (!wrapper.released) {
                    wrapper.release()
                    return
                }
                return
            }
            14 -> {
                val activity = param as JsBridge
                // Result code 0 is Activity.RESULT_CANCELED.
                activity.activity.setResult(0)
                activity.activity.finish()
            }
            15 -> {
                ((param as ArtistProductFragment).scrollListener.value as ArtistProductFragment.PaginationScrollListener).reset()
                return
            }
            else -> {
                (param as androidx.camera.core.l_2).f()
            }
        }
    }
}
