/*
 * Carries a nullable list of LanteVikResponse items, pagination and sort options; the status
 * strings its adapter sets come from AbstractError.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import kr.zalnobex.me.idus.api.model.base.Pagination
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class LanteVikListResponse(
    @Json(name = "items")
    val items: List<LanteVikResponse>?,
    @Json(name = "pagination")
    val pagination: Pagination?,
    @Json(name = "order_filters")
    val orderFilters: List<LanteVikSortOption>?
) : AbstractError()
