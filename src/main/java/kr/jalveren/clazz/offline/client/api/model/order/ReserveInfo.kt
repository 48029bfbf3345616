/*
 * Holds four nullable strings, reserveName, reserveCellphone, reserveSafeNum and
 * reserveReqMessage, each annotated with a snake_case name such as reserve_name.
 */
package kr.jalveren.clazz.offline.client.api.model.order

import kh.f_2
import kh.j_2

@j_2(generateAdapter = true)
data class ReserveInfo(
    @f_2(name = "reserve_name") val reserveName: String?,
    @f_2(name = "reserve_cellphone") val reserveCellphone: String?,
    @f_2(name = "reserve_safe_num") val reserveSafeNum: String?,
    @f_2(name = "reserve_req_message") val reserveReqMessage: String?
)
