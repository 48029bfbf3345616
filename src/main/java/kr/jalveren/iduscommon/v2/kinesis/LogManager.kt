package kr.jalveren.iduscommon.v2.kinesis

import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey

/**
 * The class screens' log sender: one record of [pageName] and [eventName] (with its label and object), its
 * [properties] (the page's keys, such as the class id) and the [snapshot] of the state the event happened in (such
 * as the chosen ticket's type), sent through [KinesisLogger].
 */
object LogManager {
    @JvmStatic
    fun sendLog(
        logLabel: LogLabel? = null,
        pageName: PageName,
        eventName: EventName,
        objectName: String? = null,
        properties: Map<PropertyKey, *>? = null,
        snapshot: Map<PropertyKey, *>? = null,
    ) = KinesisLogger.log(
        logLabel = logLabel,
        pageName = pageName,
        objectName = objectName,
        eventName = eventName,
        stringProps = properties,
        objectProps = snapshot,
    )
}
