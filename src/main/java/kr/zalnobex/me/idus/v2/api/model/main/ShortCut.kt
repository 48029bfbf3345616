/*
 * Maps a shortcut entry's JSON keys onto nullable properties, for example image onto imageUrl.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShortCut(
        @Json(name = "id") val id: String?,
        @Json(name = "set_id") val setId: String?,
        @Json(name = "title") val title: String?,
        @Json(name = "image") val imageUrl: String?,
        @Json(name = "landing_scheme") val landingScheme: String?
) {
    /**
     * Prints all five properties, labelling landingScheme as scheme.
     */
    override fun toString(): String {
        return "ShortCut(id=$id, setId=$setId, title=$title, imageUrl=$imageUrl, scheme=$landingScheme)"
    }
}
