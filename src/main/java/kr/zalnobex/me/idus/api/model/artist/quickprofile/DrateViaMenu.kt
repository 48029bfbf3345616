/*
 * Holds an artist menu entry and maps its type string to an ArtistMainTabs tab.
 */
package kr.zalnobex.me.idus.api.model.artist.quickprofile

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs

@JsonClass(generateAdapter = true)
data class DrateViaMenu(
    @Json(name = "type")
    val typeStr: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "is_new")
    val isNew: Boolean?,
) {
    /**
     * Any null typeStr, or any value for which ArtistMainTabs.valueOf throws, yields null. Because
     * tab is declared in the class body, the data-class equals, hashCode, copy and toString ignore
     * it.
     */
    val tab: ArtistMainTabs? = try {
        typeStr?.let { ArtistMainTabs.valueOf(it) }
    } catch (e: Exception) {
        null
    }
}
