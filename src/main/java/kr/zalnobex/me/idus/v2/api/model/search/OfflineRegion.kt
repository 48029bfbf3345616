/*
 * Models a two-level region, with a display name joined by a space and its own hashCode and
 * toString.
 */
package kr.zalnobex.me.idus.v2.api.model.search

import kh.f_2
import kh.j_2

/**
 * **_01.** 지역 depth - 1 이름
 *
 * **_02**. 지역 depth - 1 번호
 *
 * **_03.** 지역 depth - 2 이름
 */
@j_2(generateAdapter = true)
data class OfflineRegion(
    @f_2(name = "depth1_name")
    val depthName1: String?,

    @f_2(name = "depth1_code")
    val code: Int?,

    @f_2(name = "depth2_name")
    val depthName2: String?
) {

    /**
     * Joins the two names with one space: for example, "A" and "B" give "A B".
     */
    val fullName = "$depthName1 $depthName2"

    override fun toString(): String =
        "OfflineRegion(code=$code, depthName1=$depthName1, depthName2=$depthName2)"

    /**
     * Hashes the same three properties that equals compares, so equal regions share a hash.
     */
    override fun hashCode(): Int {
        var result = code?.hashCode() ?: 0
        result = result * 31 + (depthName1?.hashCode() ?: 0)
        result = result * 31 + (depthName2?.hashCode() ?: 0)
        return result
    }
}
