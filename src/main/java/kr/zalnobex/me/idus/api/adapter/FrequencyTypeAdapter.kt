/*
 * Converts FrequencyStatusType to and from JSON: written as its constant name, read back by exact
 * name, so null or a name with no matching constant reads as null.
 */
package kr.zalnobex.me.idus.api.adapter

import kr.zalnobex.me.idus.api.model.myinfo.frequency.FrequencyStatusType
import json.FromJson
import json.ToJson

class FrequencyTypeAdapter {
    @ToJson
    internal fun toJson(value: FrequencyStatusType?): String? {
        return value?.name
    }

    @FromJson
    internal fun fromJson(value: String?): FrequencyStatusType? {
        return if (value != null) {
            try {
                FrequencyStatusType.valueOf(value)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }
}
