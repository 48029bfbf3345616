/*
 * Adapts a success callback into a handler for loaded magazine items, wrapping each result in
 * Resource.Success.
 */
package kr.zalnobex.me.idus.domain.magazine

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.magazine.MagazineItem
import resource.Resource

private class GetMagazinesUseCaseExecute2(private val callback: (Resource<Items<MagazineItem>>) -> Unit) : (Items<MagazineItem>) -> Unit {
    override fun invoke(items: Items<MagazineItem>) {
        callback(Resource.Success(items))
    }
}
