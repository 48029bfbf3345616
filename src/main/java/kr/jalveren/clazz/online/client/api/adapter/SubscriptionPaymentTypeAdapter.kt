/*
 * Moshi adapter that converts SubscriptionPaymentType to and from its constant name. Null passes
 * through, and any exception from valueOf, such as an unknown name, yields null instead of
 * failing.
 */
package kr.jalveren.clazz.online.client.api.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import kr.jalveren.clazz.online.client.api.enums.SubscriptionPaymentType

class SubscriptionPaymentTypeAdapter {
    @FromJson
    internal fun fromJson(value: String?): SubscriptionPaymentType? {
        return try {
            value?.let { SubscriptionPaymentType.valueOf(it) }
        } catch (exception: Exception) {
            null
        }
    }

    @ToJson
    internal fun toJson(value: SubscriptionPaymentType?): String? = value?.name
}
