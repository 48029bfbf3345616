package kr.jalveren.iduscommon.v2.kinesis.impression.list

import android.graphics.Rect
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import kr.jalveren.iduscommon.v2.kinesis.KinesisEvent

import org.json.JSONObject
import app.search3.SearchRequest

import app.util3.getBoundsInWindow
import app.util3.getFirstVisibleItemPosition
import app.util3.isMostlyVisible

import app.impression.ImpressionIndexFinder
import impressionlog.ImpressionCache
import impressionlog.RecyclerScrollListener
import impressionlog.TreeScrollListener

/**
 * Logs each visible RecyclerView item once per event, deduplicated through ImpressionCache, and
 * registers itself as a lifecycle observer when constructed.
 */
class ListImpressionLogger(
    lifecycle: Lifecycle,
    var event: KinesisEvent,
    private val thresholdX: Float = 0.5f,
    private val thresholdY: Float = 0.5f,
    private val objectIndexMode: Boolean = false,
    private val bypassFirstResumeEvent: Boolean = false,
) : LifecycleObserver {
    private val enabled: Boolean = true

    var recyclerView: RecyclerView? = null
    /** Items count as seen only inside this view's window bounds (set by the screen). */
    var anchorView: View? = null
    /**
     * This is assigned in attach together with recyclerView; a list that a screen sets without attach
     * (the search result's product trackers) takes its window frame on the first log, as attach does.
     */
    private lateinit var boundRect: Rect
    private val objects = ArrayList<JSONObject>()

    private val treeScrollListener = TreeScrollListener(this)
    private val recyclerScrollListener = RecyclerScrollListener(this)

    init {
        lifecycle.addObserver(this)
    }

    fun logVisibleImpressions() {
        if (!enabled) return

        val rv: RecyclerView = recyclerView ?: return
        val layoutManager = rv.layoutManager ?: return
        val recyclerView: RecyclerView = this.recyclerView ?: return

        val first = recyclerView.getFirstVisibleItemPosition()
        // For StaggeredGridLayoutManager the last position is the largest across spans, e.g. [7,
        // 9] gives 9. Any other layout manager yields NO_POSITION and nothing is logged.
        val last = when (recyclerView.layoutManager) {
            is LinearLayoutManager -> (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
            is StaggeredGridLayoutManager -> {
                // furthest completely visible position over all spans
                val lastArr =
                    (recyclerView.layoutManager as StaggeredGridLayoutManager).findLastCompletelyVisibleItemPositions(
                    null
                )
                lastArr.max()
            }
            else -> RecyclerView.NO_POSITION
        }
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) return
        if (!::boundRect.isInitialized) boundRect = Rect().apply { recyclerView.getWindowVisibleDisplayFrame(this) }
        for (i in first..last) {
            val holder = layoutManager.findViewByPosition(i)
            // Positions in first..last whose view is missing or not attached to a window are
            // skipped.
            if (true != holder?.isAttachedToWindow) continue

            val visible = layoutManager.findViewByPosition(i)?.let { view ->
                anchorView?.let { anchor -> boundRect = anchor.getBoundsInWindow() }
                view.isMostlyVisible(thresholdX, thresholdY, boundRect)
            } ?: false

            if (!visible) continue

            if (objectIndexMode) {
                // The holder lookup may throw. Such positions are skipped instead of ending the
                // whole loop.
                val holder = try {
                    recyclerView.findViewHolderForAdapterPosition(i)
                } catch (e: Exception) {
                    null
                }
                if (holder !is ImpressionIndexFinder) continue

                // the holder tells which entry of objects it shows
                val objectIndex = holder.findVisiblePosition(objects).takeIf { it >= 0 } ?: continue
                // The dedup key is (event, objectIndex), so an object is logged at most once per
                // event until the cache is cleared.
                if (ImpressionCache.contains(event, objectIndex)) continue

                val obj = objects.getOrNull(objectIndex) ?: continue
                ImpressionCache.put(event, objectIndex, obj)

            } else {
                // In this mode the adapter position itself indexes objects. Positions at or beyond
                // objects.size are skipped.
                if (ImpressionCache.contains(event, i)) continue

                val obj = objects.getOrNull(i) ?: continue
                ImpressionCache.put(event, i, obj)
            }
        }
    }

    fun attach(recyclerView: RecyclerView, anchorView: View?) {
        detach()
        this.recyclerView = recyclerView

        if(anchorView != null) {
            this.boundRect = anchorView.getBoundsInWindow()
        } else {
            this.boundRect = Rect().apply {
                recyclerView.getWindowVisibleDisplayFrame(this)
            }
        }

        // This runs after the field is set, so it clears this RecyclerView's listeners and a
        // repeated attach does not register them twice.
        detach()
        recyclerView.let {
            it.viewTreeObserver.addOnScrollChangedListener(treeScrollListener)
            it.addOnScrollListener(recyclerScrollListener)
        }
    }

    fun setObjects(
        objects: List<JSONObject>,
        event: KinesisEvent? = null,
        needRefresh: Boolean = false
    ) {
        // The cache is reset under the current event, before any new event replaces it below.
        if(!needRefresh) {
            ImpressionCache.clear(this.event)
            ImpressionCache.cache.remove(this.event)
        }

        this.objects.clear()
        this.objects.addAll(objects)

        event?.let { this.event = it }
        logVisibleImpressions()
    }

    /**
     * The cache is kept, so indices already logged stay suppressed. New items get indices after
     * the existing ones.
     */
    fun addObjects(objects: List<JSONObject>) {
        this.objects.addAll(objects)
        logVisibleImpressions()
    }

    /**
     * Replaces the logged objects as [setObjects] does. [clearCache] true (the default) forgets
     * which positions were logged, so they are logged again under the new list; false keeps them
     * suppressed, for a list that only grew.
     */
    fun replaceObjects(list: List<JSONObject>, event: KinesisEvent? = null, clearCache: Boolean = true) {
        setObjects(list, event, !clearCache)
    }

    fun updateItems(list: List<JSONObject>, event: KinesisEvent? = null, clearCache: Boolean = true) {
        replaceObjects(list, event, clearCache)
    }

    fun logImpressions(list: List<JSONObject>, event: KinesisEvent? = null) {
        setObjects(list, event)
    }

    fun trackImpressions(list: List<JSONObject>, event: KinesisEvent? = null) {
        setObjects(list, event)
    }

    fun setLogItems(list: List<JSONObject>) {
        setObjects(list)
    }

    fun appendItems(list: List<JSONObject>) {
        addObjects(list)
    }

    /**
     * Replaces the logged objects with one per keyword search of [keywords] (the related keyword
     * rows, in list order), in the tree's keyword impression shape (app/search/log2/SearchEventHandler):
     * "search_word" and a "position" counted from 1. An empty list clears them.
     */
    fun submit(keywords: List<SearchRequest>) {
        replaceObjects(keywords.mapIndexed { index, keyword ->
            JSONObject().apply {
                put("search_word", keyword.query)
                put("position", index + 1)
            }
        })
    }

    fun detach() {
        recyclerView?.let {
            it.viewTreeObserver.removeOnScrollChangedListener(treeScrollListener)
            it.removeOnScrollListener(recyclerScrollListener)
        }
    }

    fun stopTracking(keepCache: Boolean) {
        // Keeping the cache stops already logged indices from being logged again for this event.
        if (!keepCache) {
            ImpressionCache.clear(this.event)
        }
        detach()
        recyclerView = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Clearing on pause lets onResume log the visible items again.
        ImpressionCache.clear(event)
        ImpressionCache.cache.remove(event)
    }

    /** Set by the first resume; with [bypassFirstResumeEvent] that resume logs nothing. */
    private var resumedOnce = false

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        val firstResume = !resumedOnce
        resumedOnce = true
        if (bypassFirstResumeEvent && firstResume) return
        logVisibleImpressions()
    }

    companion object {
        /**
         * [logger].setObjects([list], [event]) for callers in the static form; [defaultsMask] marks
         * the arguments left at their defaults (4: needRefresh), which setObjects then applies.
         */
        @JvmStatic
        fun logImpressions(logger: ListImpressionLogger, list: List<JSONObject>, event: KinesisEvent?, defaultsMask: Int) {
            logger.setObjects(list, event)
        }

        /** Logs what is visible now, before the list is cleared and reloaded. */
        @JvmStatic
        fun flush(logger: ListImpressionLogger) {
            logger.logVisibleImpressions()
        }

        /** Forgets what was logged, so the visible items are logged again (after a refresh). */
        @JvmStatic
        fun restartTracking(logger: ListImpressionLogger) {
            ImpressionCache.clear(logger.event)
            logger.logVisibleImpressions()
        }
    }

    /** Logs [list] as the list's objects under [event] (see [setObjects]). */
    fun log(list: List<JSONObject>, event: KinesisEvent? = null) {
        setObjects(list, event)
    }

    /** Keeps [list] as the objects whose rows are logged once they show (see [setObjects]). */
    fun cacheAt(list: List<JSONObject>) {
        setObjects(list)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // detach runs before recyclerView is nulled because it reads that reference.
        detach()
        objects.clear()
        recyclerView = null
        anchorView = null
    }
}
