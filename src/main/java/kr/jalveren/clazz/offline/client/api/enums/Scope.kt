/*
 * Scope values, each holding a fixed lowercase apiPath string.
 */
package kr.jalveren.clazz.offline.client.api.enums

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class Scope(val apiPath: String) { CATEGORY("category"), REGION("region"), ARTIST("artist") }
