/*
 * Moshi adapter that maps MainListType to its constant name and back. Null stays null, and a name
 * that valueOf rejects becomes null instead of failing the parse.
 */
package kr.jalveren.clazz.online.client.api.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import kr.jalveren.clazz.online.client.api.enums.MainListType

class MainListTypeAdapter {
    @FromJson
    internal fun fromJson(value: String?): MainListType? {
        return try {
            value?.let { MainListType.valueOf(it) }
        } catch (exception: Exception) {
            null
        }
    }

    @ToJson
    internal fun toJson(value: MainListType?): String? = value?.name
}
