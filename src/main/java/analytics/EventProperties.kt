package analytics

import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey

/**
 * String properties of one event, in the order they are appended; a later value for the same key
 * replaces the earlier one.
 */
class EventProperties {
    val values = LinkedHashMap<PropertyKey, String?>()

    fun append(key: PropertyKey, value: String?) {
        values[key] = value
    }
}

/**
 * [logEvent] with its string properties built by [block]; properties appended with a null value
 * are left out of the event.
 */
fun logEvent(pageName: PageName, eventName: EventName, block: EventProperties.() -> Unit) =
    logEvent(pageName = pageName, eventName = eventName, stringProps = EventProperties().apply(block).values)
