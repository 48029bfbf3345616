package kr.zalnobex.me.idus.v2.api.model.search

import rf.f_2
import rf.j_2

@j_2(generateAdapter = true)
data class PopularQuery(
    @field:f_2(name = "doc_count") val docCount: Int?,
    @field:f_2(name = "key") val key: String?
) {
    // Key comes first in hashing and printing, unlike the constructor order
    override fun hashCode(): Int = (key?.hashCode() ?: 0) * 31 + (docCount?.hashCode() ?: 0)

    override fun toString(): String = "PopularQuery(key=$key, docCount=$docCount)"
}
