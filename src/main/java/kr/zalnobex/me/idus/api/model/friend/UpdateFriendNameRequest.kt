/*
 * Request body carrying one non-null name, serialized under the JSON key "name".
 */
package kr.zalnobex.me.idus.api.model.friend

import jsonapi.Json
import jsonapi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateFriendNameRequest(
    /**
     *
     * 이름
     */
    @Json(name = "name") val name: String)
