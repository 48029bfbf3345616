/*
 * Declares three constants, NONE, PRODUCT and TOTAL, with no generated Moshi adapter requested.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ReviewDisplayType { NONE, PRODUCT, TOTAL }
