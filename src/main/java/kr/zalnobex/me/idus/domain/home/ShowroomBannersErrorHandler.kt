/*
 * Wraps any throwable as Resource.Error for the banner callback, and can be passed wherever a
 * (Throwable) -> Unit is expected.
 */
package kr.zalnobex.me.idus.domain.home

import kr.zalnobex.me.idus.api.model.main.HomeBannerResponse
import resource.Resource

internal class ShowroomBannersErrorHandler(
    private val callback: (Resource<HomeBannerResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback(Resource.Error(throwable))
    }
}
