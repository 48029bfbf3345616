/*
 * Records the furthest home template that the user has seen on screen, and logs it when the screen
 * pauses. The logger adds itself to the given lifecycle at construction. On resume, and on each
 * call to updateLastVisiblePosition, it checks the linear layout manager's item and moves
 * lastVisiblePosition forward only when that item lies inside the bounds. On pause it finds the
 * template at that position in the adapter's current list and sends a LastVisibleTemplate event.
 * On destroy it clears its view references and unregisters itself.
 */
package kr.zalnobex.me.idus.v2.presentation.home.recommend.log

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kr.zalnobex.me.idus.v2.presentation.home.recommend.view.HomeRecommendListAdapter
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel
import event.EventNotifier
import homelog.HomeRecommendLogEvent
import templatescroll.TemplateScrollListener
import viewext.isVisibleInBound
import viewext.visibleRect

class HomeTemplateLogger(
    lifecycle: LifecycleRegistry,
    eventNotifier: HomeRecommendViewModel
) : LifecycleObserver {

    var recyclerView: RecyclerView? = null

    var adapter: HomeRecommendListAdapter? = null

    var visibleView: View? = null
    private val lifecycle: Lifecycle = lifecycle
    private val viewModel: EventNotifier = eventNotifier

    /**
     * Assigned only when visibleView is set; if it is read before that, an
     * UninitializedPropertyAccessException is thrown.
     */
    private lateinit var boundRect: Rect

    /**
     * NO_POSITION (-1) means nothing has been seen yet; getOrNull in onPause then finds no item,
     * so no event is sent.
     */
    var lastVisiblePosition: Int = RecyclerView.NO_POSITION

    /**
     * Sent as they are with the event, so they stay empty unless a caller sets them first.
     */
    var logPage: String = ""
    var logSource: String = ""

    val scrollListener = TemplateScrollListener(this)

    init {
        lifecycle.addObserver(this)
    }

    fun updateLastVisiblePosition(recyclerView: RecyclerView?) {
        (recyclerView?.layoutManager as? LinearLayoutManager)?.let {
            val position = it.U0()

            // Only a position beyond the recorded one is checked, so scrolling back never lowers
            // the value.
            if (lastVisiblePosition < position) {
                val isVisible = it.s(position)?.let { itemView ->
                    // Refresh the visible bounds whenever the reference view is available
                    visibleView?.let { view -> boundRect = view.visibleRect() }
                    // The item counts as seen only if it passes the 0.5 thresholds against
                    // boundRect; without a matching view the result is false.
                    itemView.isVisibleInBound(0.5f, 0.5f, boundRect)
                } ?: false
                if (isVisible) {
                    lastVisiblePosition = position
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        updateLastVisiblePosition(recyclerView)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Any null step (no adapter, an index out of range, or no template) skips logging.
        adapter?.currentList?.getOrNull(lastVisiblePosition)?.template?.let { template ->
            viewModel.notifyEvent(
                HomeRecommendLogEvent.LastVisibleTemplate(template.id, logPage, logSource, template.name)
            )
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        recyclerView = null
        adapter = null
        visibleView = null
        // Unregisters so that this logger gets no further lifecycle callbacks after destroy.
        lifecycle.removeObserver(this)
    }
}
