/*
 * Emotion types for an empathy request; LIKE is the only value.
 */
package kr.zalnobex.me.idus.api.model.empathy

import moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class EmpathyType {
    LIKE
}
