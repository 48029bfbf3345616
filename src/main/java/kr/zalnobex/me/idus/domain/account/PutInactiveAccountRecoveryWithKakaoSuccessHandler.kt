/*
 * Reports Resource.Success(Unit) as soon as the response arrives, without reading the Items
 * payload or checking its data.
 */
package kr.zalnobex.me.idus.domain.account

import kr.zalnobex.me.idus.api.model.account.Items
import resource.Resource

internal class PutInactiveAccountRecoveryWithKakaoSuccessHandler(
    private val callback: (result: Resource<Unit>) -> Unit
) : (Items<Unit>) -> Unit {

    override fun invoke(items: Items<Unit>) {
        callback.invoke(Resource.Success(Unit))
    }
}
