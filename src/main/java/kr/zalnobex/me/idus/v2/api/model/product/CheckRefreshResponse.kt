package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A null isNeedRefresh means the key was missing or null, which is distinct from false.
 */
@JsonClass(generateAdapter = true)
data class CheckRefreshResponse (

        @Json(name = "is_need_refresh")
        val isNeedRefresh: Boolean?

)
