package kr.zalnobex.me.idus.api.model.base

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import json.Json
import json.JsonClass

/**
 * The error fields are inherited from AbstractError, and the JSON adapter fills them in after
 * construction.
 */
@JsonClass(generateAdapter = true)
data class Item<ELEMENT>(
    @Json(name = "item") val item: ELEMENT?
) : AbstractError() {
    /** The payload, under the name most callers use. */
    val data: ELEMENT?
        get() = item

    /** The item of a response that always carries one; a missing item throws. */
    val value: ELEMENT
        get() = item ?: throw NoSuchElementException("response without item")
}
