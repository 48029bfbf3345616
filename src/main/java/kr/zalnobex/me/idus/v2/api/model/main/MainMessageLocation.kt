/*
 * Five lowercase constants that MainMessage.location can take; Moshi generates no adapter for this
 * enum.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class MainMessageLocation {
    product,
    goldhand,
    search,
    category,
    user,
}
