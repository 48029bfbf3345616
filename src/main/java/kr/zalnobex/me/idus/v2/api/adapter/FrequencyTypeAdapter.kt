/*
 * Converts FrequencyStatusType to and from its constant name. Because the valueOf exception is
 * caught, an unrecognised status string from JSON becomes null, and null input stays null.
 */
package kr.zalnobex.me.idus.v2.api.adapter

import kr.zalnobex.me.idus.v2.api.model.myinfo.frequency.FrequencyStatusType

import json.FromJson
import json.ToJson

class FrequencyTypeAdapter {
    @FromJson
    internal fun fromJson(value: String?): FrequencyStatusType? {
        return value?.let {
            try {
                FrequencyStatusType.valueOf(it)
            } catch (e: Exception) {
                null
            }
        }
    }

    @ToJson
    internal fun toJson(value: FrequencyStatusType?): String? = value?.name
}
