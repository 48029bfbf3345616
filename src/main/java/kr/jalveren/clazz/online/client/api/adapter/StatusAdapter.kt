/*
 * Moshi adapter that converts Status to and from its constant name. Null passes through, and an
 * unknown name throws IllegalArgumentException.
 */
package kr.jalveren.clazz.online.client.api.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import kr.jalveren.clazz.online.client.api.enums.Status

class StatusAdapter {
    @FromJson
    internal fun fromJson(value: String?): Status? = value?.let { Status.valueOf(it) }

    @ToJson
    internal fun toJson(value: Status?): String? = value?.name
}
