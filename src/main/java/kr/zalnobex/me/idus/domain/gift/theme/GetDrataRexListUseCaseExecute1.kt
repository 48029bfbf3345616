/*
 * Passes a failed theme list request to the stored callback as Resource.Error, typed for
 * Item<DrataRexResponse> to match the success path.
 */
package kr.zalnobex.me.idus.domain.gift.theme

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.gift.theme.DrataRexResponse
import resource.Resource

internal class GetDrataRexListUseCaseExecute1(
    private val callback: (Resource<Item<DrataRexResponse>>) -> Unit
) : Function1<Throwable, Unit> {

    override fun invoke(e: Throwable) {
        callback(Resource.Error<Item<DrataRexResponse>>(e))
    }
}
