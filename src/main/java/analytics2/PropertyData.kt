package analytics2

import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey

/** One log property: `PropertyKey.x withData value` gives the map that logEvent's props take. */
infix fun PropertyKey.withData(value: Any?): Map<PropertyKey, Any?> = mapOf(this to value)
