/*
 * Describes a user level with a label, an image URL, a scheme string and a description made of
 * DecoratedString pieces; each property may be null.
 */
package kr.zalnobex.me.idus.api.model.myinfo.user

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class UserLevel(
    @f_2(name = "label")
    val label: String?,
    @f_2(name = "image_url")
    val imageUrl: String?,
    @f_2(name = "description")
    val description: List<DecoratedString>?,
    @f_2(name = "scheme")
    val scheme: String?
)
