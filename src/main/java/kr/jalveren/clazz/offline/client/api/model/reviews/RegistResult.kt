/*
 * Carries a single optional review_id value, which defaults to null when it is not supplied.
 */
package kr.jalveren.clazz.offline.client.api.model.reviews

import kh.f_2
import kh.j_2

@j_2(generateAdapter = true)
data class RegistResult(

    @f_2(name = "review_id")
    val id: Int? = null,
)
