/*
 * Converts SignUpMethod for JSON: written as its name, read from either a name or a number used as
 * an index into values(), so 1 gives the second constant.
 */
package kr.zalnobex.me.idus.api.adapter

import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import json.FromJson
import json.ToJson

class SignUpMethodAdapter {

    @ToJson
    internal fun toJson(value: SignUpMethod?): String? {
        return value?.name
    }

    @FromJson
    internal fun fromJson(value: Any?): SignUpMethod? {
        return when (value) {
            null -> null
            is String -> SignUpMethod.values().firstOrNull { it.name == value }
            is Number -> SignUpMethod.values().getOrNull(value.toInt())
            else -> null
        }
    }
}
