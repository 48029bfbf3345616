/*
 * Kinds of rating target; RatingTypeAdapter sends CLASS as 0.
 */
package kr.jalveren.clazz.offline.client.api.enums

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class RatingType { CLASS }
