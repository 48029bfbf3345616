/*
 * Concrete legacy error body handled by LegacyErrorJsonAdapter; it adds no fields.
 */
package kr.jalveren.iduscommon.improvement.api.data.error

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LegacyError : AbstractLegacyError()
