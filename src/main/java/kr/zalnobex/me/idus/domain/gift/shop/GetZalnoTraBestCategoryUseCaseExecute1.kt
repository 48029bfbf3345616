/*
 * Turns any Throwable given to invoke into Resource.Error and hands it to the callback supplied at
 * construction.
 */
package kr.zalnobex.me.idus.domain.gift.shop

import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraMireTecResponse
import resource.Resource

class GetZalnoTraBestCategoryUseCaseExecute1(private val  callback: (Resource<ZalnoTraMireTecResponse>) -> Unit) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callback.invoke(Resource.Error(it))
    }
}
