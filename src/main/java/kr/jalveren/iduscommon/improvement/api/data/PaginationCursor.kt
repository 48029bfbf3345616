/*
 * Holds a pagination cursor read from or written to JSON by Moshi. next and previous default to
 * null and page_size to 0, and it is Parcelable.
 */
package kr.jalveren.iduscommon.improvement.api.data

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PaginationCursor(
    @Json(name = "next") val next: Long? = null,
    @Json(name = "previous") val previous: Long? = null,
    @Json(name = "page_size") val page_size: Int = 0
) : Parcelable
