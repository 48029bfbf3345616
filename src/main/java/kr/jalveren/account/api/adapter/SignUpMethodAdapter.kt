/*
 * Converts SignUpMethod to and from JSON. Reading accepts a case-sensitive constant name or a
 * numeric index, and anything else gives null. Writing emits the name.
 */
package kr.jalveren.account.api.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import kr.jalveren.account.api.enums.SignUpMethod

class SignUpMethodAdapter {
    @FromJson internal fun fromJson(value: Any?): SignUpMethod? {
        return when (value) {
            null -> null
            is String -> SignUpMethod.values().find { it.name == value }
            is Number -> SignUpMethod.values().let {
                // toInt drops any fraction, so 2.7 selects index 2, LoginUserTypeTwitter.
                val index = value.toInt()

                // Out-of-range numbers, negative ones included, yield null.
                if (index in it.indices) it[index] else null
            }

            else -> null
        }
    }

    @ToJson internal fun toJson(value: SignUpMethod?): String? {
        return value?.name
    }
}
