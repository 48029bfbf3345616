/*
 * Moshi adapter that converts PurchaseOption to and from its constant name. Null passes through,
 * and an unrecognised name throws IllegalArgumentException.
 */
package kr.jalveren.clazz.online.client.api.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import kr.jalveren.clazz.online.client.api.enums.PurchaseOption

class PurchaseOptionAdapter {
    @FromJson
    internal fun fromJson(value: String?): PurchaseOption? = value?.let { PurchaseOption.valueOf(it) }

    @ToJson
    internal fun toJson(value: PurchaseOption?): String? = value?.name
}
