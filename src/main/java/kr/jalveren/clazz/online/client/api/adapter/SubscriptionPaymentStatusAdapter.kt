/*
 * Moshi adapter that converts SubscriptionPaymentStatus to and from its constant name. Null passes
 * through, and any exception from valueOf, such as an unknown name, yields null instead of failing
 * the parse.
 */
package kr.jalveren.clazz.online.client.api.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import kr.jalveren.clazz.online.client.api.enums.SubscriptionPaymentStatus

class SubscriptionPaymentStatusAdapter {
    @FromJson
    internal fun fromJson(value: String?): SubscriptionPaymentStatus? {
        return try {
            value?.let {
                SubscriptionPaymentStatus.valueOf(it)
            }
        } catch (exception: Exception) {
            null
        }
    }

    @ToJson
    internal fun toJson(value: SubscriptionPaymentStatus?): String? = value?.name
}
