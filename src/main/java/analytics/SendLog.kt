package analytics

import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section

/**
 * Sends one click/view event: [objectId] names the clicked object, [properties] are the event's
 * properties and [eventProperties] the numeric ones (e.g. a coupon id). Null values are left out,
 * as in [logEvent].
 */
fun sendLog(
    pageName: PageName,
    section: Section? = null,
    eventName: EventName,
    objectId: String? = null,
    objectType: ObjectType? = null,
    properties: Map<PropertyKey, *>? = null,
    eventProperties: Map<PropertyKey, *>? = null,
) = logEvent(
    pageName = pageName,
    section = section,
    objectName = objectId,
    eventName = eventName,
    objectType = objectType,
    stringProps = properties,
    numberProps = eventProperties,
)
