/*
 * Response body for the home showroom: a title, one HomeShowroom, products read from the products
 * key, and AbstractError's fields.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError

@JsonClass(generateAdapter = true)
data class HomeShowroomResponse(

    @Json(name = "title")
    val title: String?,

    @Json(name = "showroom")
    val showroom: HomeShowroom?,

    @Json(name = "products")
    val items: List<Product>?

) : AbstractError()
