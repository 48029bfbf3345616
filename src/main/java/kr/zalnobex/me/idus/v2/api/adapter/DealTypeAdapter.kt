/*
 * Converts DealType to and from its constant name. fromJson matches exact, case-sensitive names,
 * and any unknown name becomes null instead of failing the parse.
 */
package kr.zalnobex.me.idus.v2.api.adapter

import kr.zalnobex.me.idus.v2.api.model.product.DealType

import json.FromJson
import json.ToJson

class DealTypeAdapter {
    @FromJson
    internal fun fromJson(value: String?): DealType? {
        return value?.let {
            try {
                // valueOf throws for a name that is not a declared constant. The catch turns that
                // into null, and null input also returns null.
                DealType.valueOf(it)
            } catch (e: Exception) {
                null
            }
        }
    }

    @ToJson
    internal fun toJson(value: DealType?): String? = value?.name
}
