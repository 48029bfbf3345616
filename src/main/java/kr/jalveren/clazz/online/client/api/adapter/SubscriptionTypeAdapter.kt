/*
 * Moshi adapter that converts SubscriptionType to and from its constant name. Null passes through,
 * and any exception from valueOf, such as an unknown name, yields null.
 */
package kr.jalveren.clazz.online.client.api.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import kr.jalveren.clazz.online.client.api.enums.SubscriptionType

class SubscriptionTypeAdapter {
    @FromJson
    internal fun fromJson(value: String?): SubscriptionType? {
        return try {
            value?.let { SubscriptionType.valueOf(it) }
        } catch (exception: Exception) {
            null
        }
    }

    @ToJson
    internal fun toJson(value: SubscriptionType?): String? = value?.name
}
