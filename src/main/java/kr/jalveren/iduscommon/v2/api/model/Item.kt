package kr.jalveren.iduscommon.v2.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError

/**
 * Single-object response; the error fields come from AbstractError and are filled after
 * construction.
 */
@JsonClass(generateAdapter = true)
data class Item<ELEMENT>(
    @field:Json(name = "item")
    val item: ELEMENT
) : AbstractError() {
    /** The payload, under the name most callers use. */
    val data: ELEMENT
        get() = item
}
