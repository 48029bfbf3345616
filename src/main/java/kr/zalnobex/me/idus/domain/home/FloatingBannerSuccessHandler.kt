/*
 * Unwraps the Item envelope from the floating banner request and reports its value as
 * Resource.Success, without checking it for emptiness.
 */
package kr.zalnobex.me.idus.domain.home

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.main.HomeFloatingBannerResponse
import resource.Resource

class FloatingBannerSuccessHandler(
    private val callback: (Resource<HomeFloatingBannerResponse>) -> Unit
) : (Item<HomeFloatingBannerResponse>) -> Unit {
    override fun invoke(result: Item<HomeFloatingBannerResponse>) =
        callback(Resource.Success(result.value))
}
