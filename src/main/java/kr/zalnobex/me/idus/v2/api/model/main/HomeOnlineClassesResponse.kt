/*
 * Holds a titled list of home-screen online classes read from the "lectures" key, plus the error
 * fields that the adapter sets on its AbstractError base.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import kh.f_2
import kh.j_2
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError

@j_2(generateAdapter = true)
data class HomeOnlineClassesResponse(
    @f_2(name = "title") val title: String?,
    @f_2(name = "lectures") val items: List<HomeOnlineClass>?
) : AbstractError()
