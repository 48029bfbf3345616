/*
 * A Moshi adapter that reads a BadgeType by its exact constant name, giving NONE for null or
 * unknown names, and writes the name back, or null.
 */
package kr.zalnobex.me.idus.common.widget.chipgroup.badge

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class BadgeTypeAdapter {
    @FromJson
    internal fun fromJson(value: String?): BadgeType {
        return value?.let {
            // valueOf is case-sensitive and throws for unknown names, so a name that matches no
            // constant exactly gives NONE.
            try {
                BadgeType.valueOf(it)
            } catch (e: Exception) {
                null
            }
        } ?: BadgeType.NONE
    }

    @ToJson
    internal fun toJson(value: BadgeType?): String? {
        return value?.name
    }
}
