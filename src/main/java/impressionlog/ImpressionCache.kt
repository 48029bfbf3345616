package impressionlog

import analytics.KinesisEvent
import kr.zalnobex.me.idus.common.log.kinesis.KinesisEventLogger
import org.json.JSONArray
import org.json.JSONObject

/**
 * Which list entries were already logged, per impression event. [put] logs one entry: it sends
 * the event with the entry as its only object, and remembers the index so it is sent once until
 * [clear].
 */
object ImpressionCache {
    val cache = HashMap<KinesisEvent, MutableMap<Int, JSONObject>>()

    @Synchronized
    fun contains(event: KinesisEvent, index: Int): Boolean = cache[event]?.containsKey(index) == true

    @Synchronized
    fun put(event: KinesisEvent, index: Int, obj: JSONObject) {
        cache.getOrPut(event) { LinkedHashMap() }[index] = obj
        send(withObject(event, obj))
    }

    @Synchronized
    fun clear(event: KinesisEvent) {
        cache[event]?.clear()
    }

    /** The template [event] with [obj] as its objects. */
    private fun withObject(event: KinesisEvent, obj: JSONObject): KinesisEvent {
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
        builder.items = JSONArray().put(obj)
        return KinesisEvent(builder)
    }

    private fun send(event: KinesisEvent) {
        val logger = KinesisEventLogger.instance ?: KinesisEventLogger().also {
            KinesisEventLogger.instance = it
        }
        KinesisEventLogger.runInBackground { logger.send(event) }
    }
}
