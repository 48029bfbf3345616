package app.impression

import analytics.KinesisEvent
import kr.zalnobex.me.idus.common.log.kinesis.KinesisEventLogger
import org.json.JSONArray
import org.json.JSONObject

/**
 * Impressions of list entries gathered per impression event. [record] remembers an entry by its
 * index; [flush] sends the event once with every recorded entry as its objects (nothing is sent
 * when none were recorded); [clearEvent] forgets the entries so they may be recorded again.
 */
object ImpressionRecorder {
    private val records = HashMap<KinesisEvent, LinkedHashMap<Int, JSONObject>>()

    @Synchronized
    fun isRecorded(event: KinesisEvent, index: Int): Boolean = records[event]?.containsKey(index) == true

    @Synchronized
    fun record(event: KinesisEvent, index: Int, item: JSONObject) {
        records.getOrPut(event) { LinkedHashMap() }[index] = item
    }

    @Synchronized
    fun flush(event: KinesisEvent) {
        val items = records[event]?.values?.toList().orEmpty()
        if (items.isEmpty()) return
        val objects = JSONArray()
        items.forEach { objects.put(it) }
        send(withObjects(event, objects))
    }

    @Synchronized
    fun clearEvent(event: KinesisEvent) {
        records.remove(event)
    }

    /** The template [event] with [objects] as its objects. */
    private fun withObjects(event: KinesisEvent, objects: JSONArray): KinesisEvent {
        val builder = KinesisEvent.Builder()
        builder.logLabel = event.logLabel
        builder.pageName = event.pageName
        builder.section = event.section
        builder.sectionName = event.section2
        builder.eventName = event.eventName
        builder.objectName = event.eventValue
        builder.objectType = event.objectType
        builder.extra = event.extra
        builder.booleanProps.putAll(event.booleanProps)
        builder.numberProps.putAll(event.numberProps)
        builder.stringProps.putAll(event.stringProps)
        builder.listPropsMap.putAll(event.listProps)
        builder.objectProps.putAll(event.objectProps)
        builder.items = objects
        return KinesisEvent(builder)
    }

    private fun send(event: KinesisEvent) {
        val logger = KinesisEventLogger.instance ?: KinesisEventLogger().also {
            KinesisEventLogger.instance = it
        }
        KinesisEventLogger.runInBackground { logger.send(event) }
    }
}
