/*
 * Records how far down a feed list the user has scrolled and reports it when the lifecycle pauses.
 * Scroll callbacks and each resume run trackVisibleItems, which moves lastVisiblePosition forward
 * only once the furthest visible row passes isMostlyVisible. On pause, if the section at that
 * position has a template, it is posted to the HomeFeedViewModel with pageName and pageSource. The
 * tracker registers itself with the lifecycle on construction and, on destroy, unregisters and
 * drops its view references.
 */
package app.product.impression

import android.graphics.Rect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch7.HomeRecommendAdapter
import app.feed.home.HomeFeedViewModel
import app.home.action.UiAction
import app.util3.getBoundsInWindow
import app.util3.isMostlyVisible
import home.mapper.SectionItem

/**
 * RecyclerView埋点逻辑
 */
class ImpressionTracker(
    private val lifecycle: Lifecycle,
    eventNotifier: HomeFeedViewModel
) : LifecycleObserver {

    val scrollListener: ImpressionScrollListener
    private val eventNotifier: HomeFeedViewModel
    var recyclerView: RecyclerView? = null
    var lastVisiblePosition: Int
    var pageName: String
    var pageSource: String
    var adapter: HomeRecommendAdapter? = null
    private lateinit var boundRect: Rect
    var containerView: RecyclerView? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        var position: Int
        run { position = lastVisiblePosition }
        val item = adapter?.getItem(position) as SectionItem?
        val template = item?.template
        if (template != null) {
            eventNotifier.postAction(
                UiAction.OpenTemplate(
                    pageName,
                    pageSource,
                    template.type,
                    template.templateId
                )
            )
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        val rv = recyclerView
        trackVisibleItems(rv)
    }

    fun trackVisibleItems(recyclerView: RecyclerView?) {
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager ?: return
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        // Keeps only the furthest position reached: with 5 recorded, scrolling back until 3 is the
        // last visible row returns here and 5 stays.
        if (lastVisiblePosition >= lastVisible) return

        val view = layoutManager.findViewByPosition(lastVisible) ?: return
        // Without a containerView, the previous boundRect is reused for the check.
        if (containerView != null) {
            boundRect = containerView!!.getBoundsInWindow()
        }

        // The row counts only if isMostlyVisible, given 0.5 and 0.5, accepts it against boundRect.
        if (!view.isMostlyVisible(0.5f, 0.5f, boundRect)) return

        lastVisiblePosition = lastVisible;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        recyclerView = null
        adapter = null
        containerView = null
        lifecycle.removeObserver(this)
    }

    init {
        this.eventNotifier = eventNotifier
        lastVisiblePosition = RecyclerView.NO_POSITION
        pageName = ""
        pageSource = ""
        scrollListener = ImpressionScrollListener(this)
        lifecycle.addObserver(this)
    }
}
