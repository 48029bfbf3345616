/*
 * Holds an image record with type, path, width and height, all kept as nullable strings.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import rf.f_2
import rf.j_2

@j_2(generateAdapter = true)
data class Images(
    @f_2(name = "picType")
    val picType: String?,
    @f_2(name = "picPath")
    val picPath: String?,
    @f_2(name = "width")
    val width: String?,
    @f_2(name = "height")
    val height: String?
)
