/*
 * Holds an optional title and description, both defaulting to null; toString labels the
 * description as desc.
 */
package kr.zalnobex.me.idus.api.model.myinfo.user

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class IdusCs(
    @Json(name = "title") val title: String? = null,
    @Json(name = "description") val description: String? = null,
) {

    override fun toString(): String {
        return "IdusCs(title=$title, desc=$description)"
    }
}
