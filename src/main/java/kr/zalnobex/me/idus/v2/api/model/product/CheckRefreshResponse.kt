/*
 * Wraps a single nullable Boolean read from the JSON key is_need_refresh.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import kh.f_2
import kh.j_2

@j_2(generateAdapter = true)
data class CheckRefreshResponse (

        @f_2(name = "is_need_refresh")
        val isNeedRefresh: Boolean?

)
