package kinesis

import analytics.logEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey

/**
 * Sends one Kinesis event from places that are not a screen logger: [objectUuid] is the logged
 * object (of [objectType]) and [properties] its string properties.
 */
object KinesisLogUtil {

    fun log(
        page: PageName,
        eventName: EventName,
        objectType: ObjectType? = null,
        objectUuid: String? = null,
        properties: Map<PropertyKey, *>? = null
    ) {
        logEvent(
            pageName = page,
            objectName = objectUuid,
            eventName = eventName,
            objectType = objectType,
            stringProps = properties
        )
    }
}
