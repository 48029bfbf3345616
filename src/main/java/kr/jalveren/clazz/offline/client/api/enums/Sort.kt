/*
 * Sort orders, each tied to a fixed apiPath string, such as popular.
 */
package kr.jalveren.clazz.offline.client.api.enums

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class Sort(val apiPath: String) { POPULARITY("popular"), NEARLY("around"), REGISTERED("latest") }
