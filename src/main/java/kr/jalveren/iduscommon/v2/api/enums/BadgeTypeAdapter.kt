/*
 * Moshi adapter that turns a badge string into BadgeType by exact constant name, mapping null or
 * unknown text to NONE, and writes a badge back as its name.
 */
package kr.jalveren.iduscommon.v2.api.enums

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class BadgeTypeAdapter {

    @FromJson
    @Suppress("UNUSED")
    internal fun fromJson(badge: String?): BadgeType {
        return badge?.let {
            try {
                // valueOf is case-sensitive, so "new" throws and ends as NONE, which is then
                // written back as "NONE".
                BadgeType.valueOf(it)
            } catch (e: Exception) {
                null
            }
        } ?: BadgeType.NONE
    }

    @ToJson
    @Suppress("UNUSED")
    internal fun toJson(badge: BadgeType?): String? {
        return badge?.name
    }
}
