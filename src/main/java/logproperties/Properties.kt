package logproperties

import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey

/** A log's properties: the one [key] with its [value] (left out when null, as the loggers leave out null values). */
fun propertiesOf(key: PropertyKey, value: Any?): Map<PropertyKey, Any> =
    if (value == null) emptyMap() else mapOf(key to value)
