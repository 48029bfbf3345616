package app.impression

import analytics.KinesisEvent
import org.json.JSONObject

/**
 * Impression list of one screen section whose rows are typed items: [logMapper] turns the items
 * into their log objects (at most [capacity] of them), [replaceItems] swaps the list and the
 * impression event, and [cacheAt] records the object at a position once it was seen. The recorded
 * objects are sent with [flush], and before a list is replaced unless the call skips it.
 * [setImpression] is the section's own way of setting its list for a unit position.
 */
class ArrayListLogManager<T>(
    private val capacity: Int = Int.MAX_VALUE,
    private val logMapper: (List<T>) -> List<JSONObject>,
    private val setImpression: (ArrayListLogManager<T>.(position: Int, items: List<T>) -> Unit)? = null,
) {

    val items = arrayListOf<JSONObject>()

    /** The impression event the recorded objects are sent with; null until a list is set. */
    var source: KinesisEvent? = null
        private set

    /** Sets [list] for the unit at [position] as the section defines it; nothing without one. */
    fun setImpression(position: Int, list: List<T>) {
        setImpression?.invoke(this, position, list)
    }

    fun replaceItems(list: List<T>, event: KinesisEvent, skipFlush: Boolean = false) {
        replaceLogs(logMapper(list.take(capacity)), event, skipFlush)
    }

    @JvmName("replaceJsonItems")
    fun replaceItems(list: List<JSONObject>, event: KinesisEvent, skipFlush: Boolean = false) {
        replaceLogs(list.take(capacity), event, skipFlush)
    }

    private fun replaceLogs(logs: List<JSONObject>, event: KinesisEvent, skipFlush: Boolean) {
        source?.let {
            if (!skipFlush) ImpressionRecorder.flush(it)
            ImpressionRecorder.clearEvent(it)
        }
        items.clear()
        items.addAll(logs)
        source = event
    }

    /** Each position is recorded once per event; a position outside the list is ignored. */
    fun cacheAt(position: Int) {
        val event = source ?: return
        if (!ImpressionRecorder.isRecorded(event, position)) {
            items.getOrNull(position)?.let { ImpressionRecorder.record(event, position, it) }
        }
    }

    /** Sends the recorded objects and forgets them, so they may be recorded again. */
    fun flush() {
        source?.let {
            ImpressionRecorder.flush(it)
            ImpressionRecorder.clearEvent(it)
        }
    }
}
