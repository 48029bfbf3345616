/*
 * Moshi adapter that converts SubscriptionStatus to and from its constant name. Null passes
 * through, and any exception from valueOf, such as an unknown name, yields null.
 */
package kr.jalveren.clazz.online.client.api.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import kr.jalveren.clazz.online.client.api.enums.SubscriptionStatus

class SubscriptionStatusAdapter {
    @FromJson
    internal fun fromJson(value: String?): SubscriptionStatus? {
        return try {
            value?.let { SubscriptionStatus.valueOf(it) }
        } catch (exception: Exception) {
            null
        }
    }

    @ToJson
    internal fun toJson(value: SubscriptionStatus?): String? = value?.name
}
