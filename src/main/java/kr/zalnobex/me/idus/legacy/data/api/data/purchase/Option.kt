package kr.zalnobex.me.idus.legacy.data.api.data.purchase

import moshi.Json
import moshi.JsonClass

/**
 * A single option selection: the info entries it refers to and how many were chosen. infoUUIDs may
 * be null, and count is required.
 */
@JsonClass(generateAdapter = true)
data class Option(
    @Json(name = "info_uuids") val infoUUIDs: List<String>?,
    @Json(name = "count") val count: Int
) {
    // count comes first here, although the constructor takes infoUUIDs first
    override fun hashCode(): Int = count * 31 + (infoUUIDs?.hashCode() ?: 0)

    /**
     * Lists count before infoUUIDs, which is the same order as hashCode.
     */
    override fun toString(): String = "Option(count=$count, infoUUIDs=$infoUUIDs)"
}
