/*
 * Keeps JSON items for one KinesisEvent source and records their impressions through
 * ImpressionRecorder. The source's impressions are flushed and cleared on pause and when the list
 * is replaced. The holder registers itself as a lifecycle observer on construction.
 */
package lifecycle.json

import analytics.KinesisEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.x_2
import androidx.lifecycle.LifecycleOwner
import app.impression.ImpressionRecorder
import org.json.JSONObject

class JsonListHolder(lifecycle: Lifecycle, var source: KinesisEvent) :
    LifecycleEventObserver {

    val items = arrayListOf<JSONObject>()

    init {
        lifecycle.addObserver(this)
    }

    /**
     * Flushing and clearing use the old source before newSource replaces it. When skipFlush is
     * true, impressions are cleared without being flushed.
     */
    fun replaceItems(list: List<JSONObject>, newSource: KinesisEvent? = null, skipFlush: Boolean) {
        if (skipFlush.not()) ImpressionRecorder.flush(source)
        ImpressionRecorder.clearEvent(source)
        items.clear()
        items.addAll(list)
        newSource?.let { source = it }
    }

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                ImpressionRecorder.flush(source)
                ImpressionRecorder.clearEvent(source)
            }
            else -> Unit
        }
    }

    /**
     * Each index is recorded at most once per source until the next clear. An index outside items
     * is ignored.
     */
    fun cacheAt(i: Int) {
        if (ImpressionRecorder.isRecorded(source, i).not())
            items.getOrNull(i)?.let { item ->
                ImpressionRecorder.record(source, i, item)
            }
    }
}
