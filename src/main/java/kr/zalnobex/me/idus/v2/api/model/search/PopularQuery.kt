package kr.zalnobex.me.idus.v2.api.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PopularQuery(
    @field:Json(name = "doc_count") val docCount: Int?,
    @field:Json(name = "key") val key: String?
) {
    // Key comes first in hashing and printing, unlike the constructor order
    override fun hashCode(): Int = (key?.hashCode() ?: 0) * 31 + (docCount?.hashCode() ?: 0)

    override fun toString(): String = "PopularQuery(key=$key, docCount=$docCount)"
}
