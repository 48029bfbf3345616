package discovery.tracking

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import analytics.KinesisEvent
import app.binding2.ProductReviewBinding
import app.util3.getBoundsInWindow
import app.util3.isMostlyVisible
import impressionlog.ImpressionCache
import org.json.JSONObject

/**
 * Impression tracker of a product card list whose cards are logged under several impression events (the popular
 * products list: one event per category block). [objectsByEvent] holds each event's log objects as the view model
 * builds them from its product rows (product_uuid, one-based position); [checkVisibility] logs, once per event, each
 * object whose product card is mostly visible in the attached list, inside [anchorView]'s bounds when one is set.
 * Registers itself with the owner's lifecycle: a resume logs what is visible, a pause forgets what was logged.
 */
class ProductDetailWork(
    owner: LifecycleOwner,
    private val thresholdX: Float = 0.5f,
    private val thresholdY: Float = 0.5f,
) : DefaultLifecycleObserver {

    val objectsByEvent = LinkedHashMap<KinesisEvent, List<JSONObject>>()

    var recyclerView: RecyclerView? = null

    /** Cards count as seen only inside this view's window bounds (set by the screen). */
    var anchorView: View? = null

    private val treeScrollListener = ViewTreeObserver.OnScrollChangedListener { checkVisibility() }

    private val recyclerScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            checkVisibility()
        }
    }

    init {
        owner.lifecycle.addObserver(this)
    }

    fun attach(recyclerView: RecyclerView, anchorView: View?) {
        // Detached first, so a repeated attach does not register the listeners twice.
        detach()
        this.recyclerView = recyclerView
        anchorView?.let { this.anchorView = it }
        recyclerView.viewTreeObserver.addOnScrollChangedListener(treeScrollListener)
        recyclerView.addOnScrollListener(recyclerScrollListener)
    }

    fun detach() {
        recyclerView?.let {
            it.viewTreeObserver.removeOnScrollChangedListener(treeScrollListener)
            it.removeOnScrollListener(recyclerScrollListener)
        }
    }

    fun checkVisibility() {
        val rv = recyclerView ?: return
        val layoutManager = rv.layoutManager ?: return
        val bounds = anchorView?.getBoundsInWindow() ?: Rect().also { rv.getWindowVisibleDisplayFrame(it) }

        for (i in 0 until layoutManager.childCount) {
            val view = layoutManager.getChildAt(i) ?: continue
            if (!view.isAttachedToWindow || !view.isMostlyVisible(thresholdX, thresholdY, bounds)) continue

            // Only product cards are logged; headers, skeletons and footers have no log object.
            val product = (DataBindingUtil.getBinding<ViewDataBinding>(view) as? ProductReviewBinding)?.item ?: continue
            val uuid = product.productResponse.uuid
            val position = product.position + 1

            objectsByEvent.forEach { (event, objects) ->
                val index = objects.indexOfFirst {
                    it.optString("product_uuid") == uuid && it.optInt("position") == position
                }
                // The (event, index) pair is logged once until a pause clears the event.
                if (index >= 0 && !ImpressionCache.contains(event, index)) {
                    ImpressionCache.put(event, index, objects[index])
                }
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        checkVisibility()
    }

    override fun onPause(owner: LifecycleOwner) {
        // Cleared so that the next resume logs the visible cards again.
        objectsByEvent.keys.forEach { ImpressionCache.clear(it) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // detach reads recyclerView, so it runs before the reference is dropped.
        detach()
        recyclerView = null
        anchorView = null
    }
}
