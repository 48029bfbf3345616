/*
 * Holds one review's id, author name, text and star rating, each nullable, as read from JSON.
 */
package kr.zalnobex.me.idus.v2.api.model.search

import kh.f_2
import kh.j_2

@j_2(generateAdapter = true)
data class ReviewInformation(
    @f_2(name = "id")
    val id: Int?,

    @f_2(name = "author_name")
    val authorName: String?,

    @f_2(name = "content")
    val content: String?,

    @f_2(name = "star")
    val star: Float?
)
