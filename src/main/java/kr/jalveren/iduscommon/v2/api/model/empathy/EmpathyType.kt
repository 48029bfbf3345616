/*
 * Emotion kinds, read and written by Moshi's standard enum adapter using each constant's name.
 */
package kr.jalveren.iduscommon.v2.api.model.empathy

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class EmpathyType {
    LIKE
}
