package kr.zalnobex.me.idus.api.model.lantevik

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Filters offered with the list of applied campaigns; [status] is the radio filter by apply status.
 */
@JsonClass(generateAdapter = true)
data class LanteVikApplyFilterResponse(
    @Json(name = "status") val status: ListFilterRadioResponse?,
)
