/*
 * Concrete error body that Moshi reads and writes through ErrorJsonAdapter.
 */
package kr.jalveren.iduscommon.improvement.api.data.error

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Error : AbstractError()
